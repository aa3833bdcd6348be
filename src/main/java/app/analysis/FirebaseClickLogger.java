/*
 * Coroutine body that logs a Firebase Analytics "click" event with one "source" string parameter
 * taken from the constructor. invoke creates a fresh instance and runs it at once, and nothing is
 * logged when the repository has no analytics instance.
 */
package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogClick$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class FirebaseClickLogger extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Value sent as the "source" parameter; create passes it to each new instance.
    public final String $source;
    public CoroutineScope p$;

    public FirebaseClickLogger(String str, Continuation continuation) {
        super(2, continuation);
        this.$source = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // The body has no suspension point, so invoke returns Unit right after the event is handed
        // to analytics.
        return ((FirebaseClickLogger) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        FirebaseClickLogger firebaseClickLogger = new FirebaseClickLogger(this.$source, continuation);
        firebaseClickLogger.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) firebaseClickLogger;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository firebaseRepository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // $source is stored as given, with no default, so a null value goes into the bundle as
            // null.
            bundle.putString("source", this.$source);
            // A new bundle is built on every run, so parameters from one click cannot carry over
            // into another.
            analytics.logEvent("click", bundle);
        }
        return Unit.INSTANCE;
    }
}
