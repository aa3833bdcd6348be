/*
 * Sends a Firebase analytics event whose name the caller supplies, with one integer "source"
 * parameter. The event name varies by caller, and the source is stored with putInt, so it arrives
 * as a number. Unlike FirebaseLogCount, which sends its source as text, this event's source is
 * numeric. When FirebaseRepository has no analytics instance, nothing is sent.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogEventSource$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class FirebaseLogEventSource extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    // Used unchanged as the Firebase event name.
    public final String eventName;
    // Integer source code; its meaning is set by callers and not checked here.
    public final int source;

    public FirebaseLogEventSource(String str, int i, Continuation continuation) {
        super(2, continuation);
        this.eventName = str;
        this.source = i;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // Both captured values are copied into the new instance, so every start sends the same
        // name and source.
        FirebaseLogEventSource firebaseLogEventSource = new FirebaseLogEventSource(this.eventName, this.source, continuation);
        firebaseLogEventSource.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) firebaseLogEventSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FirebaseLogEventSource) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository companion = FirebaseRepository.Companion;
        FirebaseAnalytics firebaseAnalytics = FirebaseRepository.getInstance().getAnalytics();
        // When getAnalytics() returns null, the event is dropped silently.
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("source", source);
            firebaseAnalytics.logEvent(eventName, bundle);
        }
        return Unit.INSTANCE;
    }
}
