package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;

import d2.o;
import d2.s.g;
import d2.s.r.a.e;
import d2.s.r.a.h;
import d2.v.a.p;
import d2.v.b.j;
import e2.a.k0;

@e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogPremiumServerConnected$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class PremiumServerConnectedTask extends h implements p {
    public k0 scope;
    public final String cityName;
    public final int source;

    public PremiumServerConnectedTask(String str, int i, g gVar) {
        super(2, gVar);
        this.cityName = str;
        this.source = i;
    }

    @Override
    public final g<o> c(Object obj, g<?> completion) {
        j.e(completion, "completion");
        PremiumServerConnectedTask premiumServerConnectedTask = new PremiumServerConnectedTask(this.cityName, this.source, completion);
        premiumServerConnectedTask.scope = (k0) obj;
        return (g) premiumServerConnectedTask;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        g gVar = (g) obj2;
        j.e(gVar, "completion");
        PremiumServerConnectedTask premiumServerConnectedTask = new PremiumServerConnectedTask(this.cityName, this.source, gVar);
        premiumServerConnectedTask.scope = (k0) obj;
        return premiumServerConnectedTask.k(o.a);
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository companion = FirebaseRepository.Companion;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // When analytics is null the event is dropped silently.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            String str = this.cityName;
            // A null city name is sent as "", so the key is always present as a string.
            if (str == null) {
                str = "";
            }
            bundle.putString("cityName", str);
            // source is taken from the caller here. The click event derives its own source from
            // version usage instead, so the two need not agree.
            bundle.putInt("source", this.source);
            analytics.logEvent("premium_server_connected", bundle);
        }
        return o.a;
    }
}
