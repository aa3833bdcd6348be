/*
 * Coroutine body that sends the rewarded-ad show analytics event tagged with the ad scene. It
 * mirrors the earned event but uses a different event name. invoke creates a bound copy through
 * create and runs invokeSuspend, which logs only when an analytics instance exists.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogAdsRewardedShow$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class RewardedShowLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    // Nullable; a missing scene is sent as -1.
    public final Integer scene;

    public RewardedShowLogger(Integer scene, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.scene = scene;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // Each start gets its own instance tied to the supplied completion.
        RewardedShowLogger copy = new RewardedShowLogger(this.scene, completion);
        copy.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RewardedShowLogger) (Object) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Throws the failure's exception if the result passed in is a failure.
        CoroutineUtils.throwOnFailure(result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // No analytics instance means no event, and nothing is queued for later.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            Integer scene = this.scene;
            bundle.putInt("scene", scene != null ? scene.intValue() : -1);
            analytics.logEvent("ads_rewarded_show", bundle);
        }
        return kotlin.Unit.INSTANCE;
    }
}
