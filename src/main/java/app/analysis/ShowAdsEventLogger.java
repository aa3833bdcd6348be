package app.analysis;

import android.os.Bundle;

import app.ads.AdsRepository;
import app.ads.AdsRepositoryCompanion;
import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import app.datasource.net.okhttp.DeviceInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogShowAdsEvent$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class ShowAdsEventLogger extends d2.s.r.a.h implements d2.v.a.p {
    public e2.a.k0 scope;
    public final int scene;
    public final int adsType;
    public final String region;
    public final int regionCount;

    public ShowAdsEventLogger(int scene, int adsType, String region, int regionCount, d2.s.g completion) {
        super(2, completion);
        this.scene = scene;
        this.adsType = adsType;
        this.region = region;
        this.regionCount = regionCount;
    }

    @Override
    public final d2.s.g<d2.o> c(Object value, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        ShowAdsEventLogger copy = new ShowAdsEventLogger(this.scene, this.adsType, this.region, this.regionCount, completion);
        copy.scope = (e2.a.k0) value;
        return (d2.s.g<d2.o>) (d2.s.g) copy;
    }

    @Override
    public final Object g(Object value, Object completion) {
        return ((ShowAdsEventLogger) (Object) c(value, (d2.s.g) completion)).k(d2.o.a);
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AdsRepositoryCompanion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("scene", this.scene);
            bundle.putInt("ads_type", this.adsType);
            // region_count is sent exactly as given. Only region has a fallback.
            bundle.putInt("region_count", this.regionCount);
            String region = this.region;
            // Only a null region falls back to the device country code; an empty string is sent as
            // is. The code is read when the event is logged, not when this task is built.
            if (region == null) {
                region = DeviceInfo.INSTANCE.getCountryCode();
            }
            bundle.putString("region", region);
            analytics.logEvent("show_ads_event", bundle);
        }
        return d2.o.a;
    }
}
