/*
 * Coroutine body that sends a single click_get_free_vip analytics event. invoke clones the lambda
 * with create and runs invokeSuspend once. There is no suspension point, so the event is sent or
 * skipped within that call.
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

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogClickSlideFreeVip$1", f = "AnalysisRepository.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class FirebaseLogClickFreeVipCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    // Arity 2 matches Function2: the scope and the continuation passed to invoke.
    public FirebaseLogClickFreeVipCoroutine(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FirebaseLogClickFreeVipCoroutine coroutine = new FirebaseLogClickFreeVipCoroutine(completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FirebaseLogClickFreeVipCoroutine) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // If FirebaseRepository has no analytics instance, the event is dropped and nothing else
        // happens.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // The source is always the string "0" here, unlike the numeric sources of the other
            // VIP click event.
            bundle.putString("source", "0");
            analytics.logEvent("click_get_free_vip", bundle);
        }
        return Unit.INSTANCE;
    }
}
