package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;

/**
 * Logs an analytics event under the caller-supplied name, with a single type parameter.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogRewardCode$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class RewardCodeLogCoroutine extends d2.s.r.a.h implements d2.v.a.p {

    public e2.a.k0 scope;
    public final String eventName;
    public final Integer contentType;

    // Same body as k, run on this instance. Keep the default for a missing type equal in both.
    @Override
    public final Object g(Object receiver, Object continuation) {
        d2.o unit = d2.o.a;
        d2.s.g completion = (d2.s.g) continuation;
        d2.v.b.j.e(completion, "completion");
        String eventName = this.eventName;
        Integer contentType = this.contentType;
        completion.getContext();
        e2.a.k0 coroutineScope = (e2.a.k0) receiver;
        CoroutineUtils.throwOnFailure(unit);
        FirebaseRepository repository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // A null contentType is logged as 0, while the rewarded notification click uses -1 for
            // a missing value.
            bundle.putInt("type", contentType != null ? contentType.intValue() : 0);
            // eventName is passed through unchecked, so a null name reaches logEvent as is.
            analytics.logEvent(eventName, bundle);
        }
        return unit;
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        FirebaseRepository repository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            String eventName = this.eventName;
            Bundle bundle = new Bundle();
            Integer n = this.contentType;
            // Same 0 default as g.
            bundle.putInt("type", (int) (null != n ? n : 0));
            analytics.logEvent(eventName, bundle);
        }
        return d2.o.a;
    }

    public RewardCodeLogCoroutine(String eventName, Integer contentType, d2.s.g completion) {
        super(2, completion);
        this.eventName = eventName;
        this.contentType = contentType;
    }

    // Fresh copy with the same name and type, the new completion, and the receiver as scope.
    @Override
    public final d2.s.g<d2.o> c(Object object, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        RewardCodeLogCoroutine rewardCodeLogCoroutine = new RewardCodeLogCoroutine(this.eventName,
                this.contentType, completion);
        rewardCodeLogCoroutine.scope = (e2.a.k0) object;
        return (d2.s.g<d2.o>) (d2.s.g) rewardCodeLogCoroutine;
    }
}
