/*
 * Sends an ads_rewarded_notification_click analytics event with one int parameter, contentType,
 * which becomes -1 when null. Nothing is sent when analytics is unavailable. invoke logs straight
 * from the captured field without calling create, and invokeSuspend logs from an instance built by
 * create. Neither body suspends, so each finishes in one call.
 */
package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogRewardedNotificationClick$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class RewardedNotificationClickLogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public kotlinx.coroutines.CoroutineScope scope;
    // Nullable; null is reported as -1, so a real 0 stays separate from a missing value.
    public final Integer contentType;

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        Integer contentType = this.contentType;
        completion.getContext();
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) receiver;
        CoroutineUtils.throwOnFailure(unit);
        FirebaseRepository repository = FirebaseRepository.NULL_INSTANCE;
        // A null analytics instance skips the event; nothing is retried or stored.
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // contentType 4 sends contentType=4, and null sends contentType=-1. The reward-code
            // body uses 0 for null instead.
            bundle.putInt("contentType", contentType != null ? contentType.intValue() : -1);
            analytics.logEvent("ads_rewarded_notification_click", bundle);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        FirebaseRepository repository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            Integer n = this.contentType;
            // Same null-to--1 rule as invoke; keep the two defaults in step.
            int value = null != n ? (int) n : -1;
            bundle.putInt("contentType", value);
            analytics.logEvent("ads_rewarded_notification_click", bundle);
        }
        return kotlin.Unit.INSTANCE;
    }

    public RewardedNotificationClickLogCoroutine(Integer contentType, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches Function2: the scope receiver plus the continuation.
        super(2, completion);
        this.contentType = contentType;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object object, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        RewardedNotificationClickLogCoroutine rewardedNotificationClickLogCoroutine =
                new RewardedNotificationClickLogCoroutine(this.contentType, completion);
        rewardedNotificationClickLogCoroutine.scope = (kotlinx.coroutines.CoroutineScope) object;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) rewardedNotificationClickLogCoroutine;
    }
}
