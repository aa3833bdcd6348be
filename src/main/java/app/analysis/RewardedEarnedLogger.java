/*
 * Coroutine body that sends the rewarded-ad earned analytics event with the ad scene. invoke
 * creates a copy bound to the scope and completion and runs invokeSuspend on it. The event is
 * logged only when analytics is available.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogAdsRewardedEarned$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class RewardedEarnedLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    // Nullable scene; null is sent as -1, unlike the tutorials event, which defaults to 0.
    public final Integer scene;

    public RewardedEarnedLogger(Integer scene, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.scene = scene;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // A fresh continuation per start, carrying over the captured scene.
        RewardedEarnedLogger copy = new RewardedEarnedLogger(this.scene, completion);
        copy.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RewardedEarnedLogger) (Object) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the event is built.
        CoroutineUtils.throwOnFailure(result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // Without an analytics instance the event is dropped and the coroutine still completes
        // normally.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            Integer scene = this.scene;
            // For example, a scene of 4 is sent as 4, and a null scene as -1.
            bundle.putInt("scene", scene != null ? scene.intValue() : -1);
            analytics.logEvent("ads_rewarded_earned", bundle);
        }
        return kotlin.Unit.INSTANCE;
    }
}
