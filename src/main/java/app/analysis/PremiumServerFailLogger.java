/*
 * Coroutine body that logs the Firebase Analytics event "premium_server_failed" with an int
 * "source" parameter from the constructor. As with the other loggers here, analytics is looked up
 * when the body runs, and nothing is sent if it is null.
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

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogVideoAdFailLoaded$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class PremiumServerFailLogger extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // A primitive int, so it cannot be null and is always sent.
    public final int $source;
    public CoroutineScope p$;

    public PremiumServerFailLogger(int i, Continuation continuation) {
        super(2, continuation);
        this.$source = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke builds a fresh instance for the completion and runs its body at once; the body
        // never suspends.
        return ((PremiumServerFailLogger) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        // The copy keeps the same source value, so a re-created job logs the same number.
        PremiumServerFailLogger premiumServerFailLogger = new PremiumServerFailLogger(this.$source, continuation);
        premiumServerFailLogger.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) premiumServerFailLogger;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository firebaseRepository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // Stored with putInt, so the parameter is numeric rather than a string.
            bundle.putInt("source", this.$source);
            analytics.logEvent("premium_server_failed", bundle);
        }
        return Unit.INSTANCE;
    }
}
