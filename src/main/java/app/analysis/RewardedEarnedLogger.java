package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogAdsRewardedEarned$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class RewardedEarnedLogger extends d2.s.r.a.h implements d2.v.a.p {
    public e2.a.k0 scope;
    public final Integer scene;

    public RewardedEarnedLogger(Integer scene, d2.s.g completion) {
        super(2, completion);
        this.scene = scene;
    }

    @Override
    public final d2.s.g<d2.o> c(Object value, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        RewardedEarnedLogger copy = new RewardedEarnedLogger(this.scene, completion);
        copy.scope = (e2.a.k0) value;
        return (d2.s.g<d2.o>) (d2.s.g) copy;
    }

    @Override
    public final Object g(Object value, Object completion) {
        return ((RewardedEarnedLogger) (Object) c(value, (d2.s.g) completion)).k(d2.o.a);
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            Integer scene = this.scene;
            // A null scene is sent as -1. That stays distinct from real scenes only while no real
            // scene uses -1.
            bundle.putInt("scene", scene != null ? scene.intValue() : -1);
            analytics.logEvent("ads_rewarded_earned", bundle);
        }
        return d2.o.a;
    }
}
