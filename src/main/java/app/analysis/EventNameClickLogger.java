/*
 * Coroutine body that sends one Firebase Analytics event named by the captured $eventName, with no
 * parameters. The analytics instance is looked up in FirebaseRepository when the body runs; if it
 * is null the event is dropped without error.
 */
package app.analysis;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogClickForEventName$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class EventNameClickLogger extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Event name fixed at construction and copied into every instance create makes.
    public final String $eventName;
    public CoroutineScope p$;

    public EventNameClickLogger(String str, Continuation continuation) {
        super(2, continuation);
        this.$eventName = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke makes a new instance for the given completion and runs it straight away; nothing
        // in the body suspends.
        return ((EventNameClickLogger) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        // The copy carries $eventName so every run logs the same name.
        EventNameClickLogger eventNameClickLogger = new EventNameClickLogger(this.$eventName, continuation);
        eventNameClickLogger.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) eventNameClickLogger;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository firebaseRepository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            // Passing null instead of a bundle means the event carries no parameters.
            analytics.logEvent(this.$eventName, null);
        }
        return Unit.INSTANCE;
    }
}
