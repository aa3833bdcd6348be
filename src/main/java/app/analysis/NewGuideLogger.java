package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogShowNewGuide$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class NewGuideLogger extends d2.s.r.a.h implements d2.v.a.p {
    public e2.a.k0 scope;
    public final Integer type;

    public NewGuideLogger(Integer type, d2.s.g completion) {
        super(2, completion);
        this.type = type;
    }

    @Override
    public final d2.s.g<d2.o> c(Object value, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        NewGuideLogger copy = new NewGuideLogger(this.type, completion);
        copy.scope = (e2.a.k0) value;
        return (d2.s.g<d2.o>) (d2.s.g) copy;
    }

    @Override
    public final Object g(Object value, Object completion) {
        return ((NewGuideLogger) (Object) c(value, (d2.s.g) completion)).k(d2.o.a);
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            Integer type = this.type;
            // A null type is sent as 0, not the -1 the ad events use. A missing type therefore
            // looks the same as a real type 0.
            bundle.putInt("type", type != null ? type.intValue() : 0);
            analytics.logEvent("click_tutorials", bundle);
        }
        return d2.o.a;
    }
}
