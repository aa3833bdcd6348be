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

@e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogPurchaseSuccessfully$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class PurchaseSuccessTask extends h implements p {
    public k0 scope;
    public final int type;
    public final int source;

    // The first int is type and the second is source. Both are ints, so swapping them compiles and
    // silently swaps the reported fields.
    public PurchaseSuccessTask(int i, int i2, g gVar) {
        super(2, gVar);
        this.type = i;
        this.source = i2;
    }

    @Override
    public final g<o> c(Object obj, g<?> completion) {
        j.e(completion, "completion");
        PurchaseSuccessTask purchaseSuccessTask = new PurchaseSuccessTask(this.type, this.source, completion);
        purchaseSuccessTask.scope = (k0) obj;
        return (g) purchaseSuccessTask;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        g gVar = (g) obj2;
        j.e(gVar, "completion");
        PurchaseSuccessTask purchaseSuccessTask = new PurchaseSuccessTask(this.type, this.source, gVar);
        purchaseSuccessTask.scope = (k0) obj;
        return purchaseSuccessTask.k(o.a);
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository companion = FirebaseRepository.Companion;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // When analytics is null the purchase event is lost, with no retry.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", this.type);
            bundle.putInt("source", this.source);
            analytics.logEvent("vip_buy_succ", bundle);
        }
        return o.a;
    }
}
