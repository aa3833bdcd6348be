package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;

/**
 * Logs ads_rewarded_notification_click with contentType. The event is dropped when analytics is
 * unavailable.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogRewardedNotificationClick$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class RewardedNotificationClickLogCoroutine extends d2.s.r.a.h implements d2.v.a.p {

    public e2.a.k0 scope;
    public final Integer contentType;

    // Same body as k, run on this instance. Keep the event name and default equal in both.
    @Override
    public final Object g(Object receiver, Object continuation) {
        d2.o unit = d2.o.a;
        d2.s.g completion = (d2.s.g) continuation;
        d2.v.b.j.e(completion, "completion");
        Integer contentType = this.contentType;
        completion.getContext();
        e2.a.k0 coroutineScope = (e2.a.k0) receiver;
        CoroutineUtils.throwOnFailure(unit);
        FirebaseRepository repository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // A null contentType is logged as -1, unlike the reward code event, which uses 0.
            bundle.putInt("contentType", contentType != null ? contentType.intValue() : -1);
            analytics.logEvent("ads_rewarded_notification_click", bundle);
        }
        return unit;
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        FirebaseRepository repository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            Integer n = this.contentType;
            // Same -1 default as g.
            int value = null != n ? (int) n : -1;
            bundle.putInt("contentType", value);
            analytics.logEvent("ads_rewarded_notification_click", bundle);
        }
        return d2.o.a;
    }

    public RewardedNotificationClickLogCoroutine(Integer contentType, d2.s.g completion) {
        super(2, completion);
        this.contentType = contentType;
    }

    // Fresh copy with the same contentType and the new completion, storing the receiver as scope.
    @Override
    public final d2.s.g<d2.o> c(Object object, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        RewardedNotificationClickLogCoroutine rewardedNotificationClickLogCoroutine =
                new RewardedNotificationClickLogCoroutine(this.contentType, completion);
        rewardedNotificationClickLogCoroutine.scope = (e2.a.k0) object;
        return (d2.s.g<d2.o>) (d2.s.g) rewardedNotificationClickLogCoroutine;
    }
}
