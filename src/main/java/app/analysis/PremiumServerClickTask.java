package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.datasource.firebase.FirebaseRepository;
import app.datasource.net.okhttp.DeviceInfo;

import d2.o;
import d2.s.g;
import d2.s.r.a.e;
import d2.s.r.a.h;
import d2.v.a.p;
import d2.v.b.j;
import e2.a.k0;

@e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogPremiumServerClick$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class PremiumServerClickTask extends h implements p {
    public k0 scope;
    public final String cityName;

    public PremiumServerClickTask(String str, g gVar) {
        super(2, gVar);
        this.cityName = str;
    }

    @Override
    public final g<o> c(Object obj, g<?> completion) {
        j.e(completion, "completion");
        PremiumServerClickTask premiumServerClickTask = new PremiumServerClickTask(this.cityName, completion);
        premiumServerClickTask.scope = (k0) obj;
        return (g) premiumServerClickTask;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        g gVar = (g) obj2;
        j.e(gVar, "completion");
        PremiumServerClickTask premiumServerClickTask = new PremiumServerClickTask(this.cityName, gVar);
        premiumServerClickTask.scope = (k0) obj;
        return premiumServerClickTask.k(o.a);
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository companion = FirebaseRepository.Companion;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // Nothing is sent when analytics is null.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            String str = this.cityName;
            // A null city name or MCC prefix is sent as "", so both keys are always present as
            // strings.
            if (str == null) {
                str = "";
            }
            bundle.putString("cityName", str);
            // source is 1 only when getVersionUsage() returns 0. Every other value, negatives
            // included, gives 2.
            bundle.putInt("source", ServerPrefs.Companion.getVersionUsage() == 0 ? 1 : 2);
            String mccPrefix = DeviceInfo.INSTANCE.getMccPrefix();
            if (mccPrefix == null) {
                mccPrefix = "";
            }
            bundle.putString("mcc", mccPrefix);
            analytics.logEvent("premium_server_click", bundle);
        }
        return o.a;
    }
}
