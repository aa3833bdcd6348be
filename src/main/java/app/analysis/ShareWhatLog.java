/*
 * Logs a "share_with_what" analytics event whose action parameter names the share target. The
 * target is found by matching the captured AppInfo's id against five fixed ids, each tied to a
 * fixed label. Any other id, or a null id, uses the AppInfo's own name. create copies the AppInfo
 * into a new instance for each run.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.miderex.vpnmaster.home.model.AppInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogShareWhatEvent$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: AnalysisRepository.kt */
public final class ShareWhatLog extends SuspendLambda implements Function2<Object, Object, Object> {
    // Must be non-null when the body runs, since getId, and possibly getName, are called on it.
    public final AppInfo $appInfo;
    public CoroutineScope p$;

    public ShareWhatLog(AppInfo appInfo, Continuation completion) {
        super(2, completion);
        this.$appInfo = appInfo;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ShareWhatLog shareWhatLog = new ShareWhatLog(this.$appInfo, completion);
        shareWhatLog.p$ = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) shareWhatLog;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShareWhatLog) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        FirebaseAnalytics instance = FirebaseRepository.getInstance().getAnalytics();
        if (instance != null) {
            Bundle bundle = new Bundle();
            // getId returns an Integer that may be null; every comparison below checks for null
            // first, so a null id never unboxes and always ends at getName.
            Integer id = this.$appInfo.getId();
            String str = "facebook";
            if (id == null || id.intValue() != 714499313) {
                str = "whatsapp";
                if (id == null || id.intValue() != -1547699361) {
                    str = "email";
                    if (id == null || id.intValue() != -2020) {
                        str = "copy link";
                        if (id == null || id.intValue() != -2021) {
                            str = "more";
                            if (id == null || id.intValue() != -2022) {
                                // Example: id 5 matches none of the five ids and logs the app
                                // name, while id -2020 stops at the third check and logs "email".
                                str = this.$appInfo.getName();
                            }
                        }
                    }
                }
            }
            bundle.putString("action", str);
            instance.logEvent("share_with_what", bundle);
        }
        return Unit.INSTANCE;
    }
}
