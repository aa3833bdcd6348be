/*
 * Turns the bundled remote config defaults XML into a key-to-value map by walking the parser's
 * events. A start tag records its name, text inside key or value tags is captured, and the end of
 * a value tag stores the pair when both parts are non-empty. FirebaseRepository.init runs it and
 * merges the result into fallbackConfig. Any exception from the parser is rethrown unchanged.
 */
package app.datasource.firebase;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.miderex.vpnmaster.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import java.util.HashMap;
import java.util.Map;

import app.ads.CoroutineUtils;

@DebugMetadata(c = "com.miderex.vpnmaster.datasource.firebase.FirebaseRepository$parseLocalRemoteConfig$1", f = "FirebaseRepository.kt", l = {}, m = "invokeSuspend")
public final class ParseLocalConfigCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;
    public final Context $context;

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineUtils.throwOnFailure(result);
            Map hashMap = new HashMap();
            // Opens the same XML resource that init registers as the remote defaults.
            XmlResourceParser xml = this.$context.getResources().getXml(R.xml.remote_config_defaults);
            Intrinsics.checkNotNullExpressionValue(xml, "context.resources.getXml…l.remote_config_defaults)");
            int eventType = xml.getEventType();
            // All three start empty; tag holds the name of the most recent start tag.
            String key = "";
            String tag = key;
            String value = tag;
            // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG, 4 = TEXT
            while (eventType != 1) {
                if (eventType != 2) {
                    if (eventType != 3) {
                        if (eventType == 4) {
                            // Text is kept only when the latest start tag was key or value; text
                            // under any other tag is ignored.
                            if (Intrinsics.areEqual(tag, "key")) {
                                key = xml.getText();
                                Intrinsics.checkNotNullExpressionValue(key, "parser.text");
                            } else if (Intrinsics.areEqual(tag, "value")) {
                                value = xml.getText();
                                Intrinsics.checkNotNullExpressionValue(value, "parser.text");
                            }
                        }
                    } else if (Intrinsics.areEqual(xml.getName(), "value") && (true ^ TextUtils.isEmpty(key)) && (true ^ TextUtils.isEmpty(value))) {
                        hashMap.put(key, value);
                        // Both are cleared so a stored key never carries over into the next entry.
                        value = "";
                        key = value;
                    }
                } else {
                    String name = xml.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "parser.name");
                    tag = name;
                }
                // Advances to the next event; the loop stops at the end-of-document event.
                eventType = xml.next();
            }
            FirebaseRepository companion = FirebaseRepository.NULL_INSTANCE;
            String repositoryTag = FirebaseRepository.TAG;
            return hashMap;
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this throw is never reached; it only lets the method
            // end without a return.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ParseLocalConfigCoroutine parseLocalConfigCoroutine = new ParseLocalConfigCoroutine(this.$context, completion);
        parseLocalConfigCoroutine.p$ = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) parseLocalConfigCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object completionObject) {
        Continuation<?> completion = (Continuation) completionObject;
        Intrinsics.checkNotNullParameter(completion, "completion");
        ParseLocalConfigCoroutine parseLocalConfigCoroutine = new ParseLocalConfigCoroutine(this.$context, completion);
        parseLocalConfigCoroutine.p$ = (CoroutineScope) value;
        // Unlike the fetch coroutine, returns the body's result, which is the parsed map.
        return parseLocalConfigCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    public ParseLocalConfigCoroutine(Context context, Continuation completion) {
        super(2, completion);
        this.$context = context;
    }

    // Rethrows the parser's checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the same throwable propagates with its own type.
        throw (T) thrown;
    }
}
