package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdsRepository;
import app.ads.AdsRepositoryCompanion;
import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;

import d2.o;
import d2.s.g;
import d2.s.r.a.e;
import d2.s.r.a.h;
import d2.v.a.p;
import d2.v.b.j;
import e2.a.k0;

@e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogLoadingAdsEvent$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class FirebaseLoadingAdsEvent extends h implements p {
    public k0 scope;
    public final int type;
    public final int code;
    public final String region;
    public final long duration;

    // The argument order differs from the field order: the int after the long is code, not type.
    // Swapping them swaps the reported type and code.
    public FirebaseLoadingAdsEvent(int i, String str, long j, int i2, g gVar) {
        super(2, gVar);
        this.type = i;
        this.code = i2;
        this.region = str;
        this.duration = j;
    }

    @Override
    public final g<o> c(Object obj, g<?> completion) {
        j.e(completion, "completion");
        // Each run gets a fresh copy with the same captured values, so the scope set below belongs
        // to that copy only.
        FirebaseLoadingAdsEvent firebaseLoadingAdsEvent = new FirebaseLoadingAdsEvent(this.type, this.region, this.duration, this.code, completion);
        firebaseLoadingAdsEvent.scope = (k0) obj;
        return (g) firebaseLoadingAdsEvent;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        g gVar = (g) obj2;
        j.e(gVar, "completion");
        FirebaseLoadingAdsEvent firebaseLoadingAdsEvent = new FirebaseLoadingAdsEvent(this.type, this.region, this.duration, this.code, gVar);
        firebaseLoadingAdsEvent.scope = (k0) obj;
        return firebaseLoadingAdsEvent.k(o.a);
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AdsRepositoryCompanion adsRepositoryCompanion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        FirebaseRepository companion = FirebaseRepository.Companion;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // When analytics is null the event is dropped, with no retry and no local copy.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", this.type);
            bundle.putInt("code", this.code);
            bundle.putLong("duration", this.duration);
            // region is put as given, so a null region stays null in the bundle. The city-name
            // tasks replace null with "" instead.
            bundle.putString("region", this.region);
            analytics.logEvent("loading_ads_event", bundle);
        }
        return o.a;
    }
}
