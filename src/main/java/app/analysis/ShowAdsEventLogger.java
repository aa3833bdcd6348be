/*
 * Coroutine body that logs an ad display analytics event with the scene, ad type, region and
 * region count. invoke creates a bound copy and runs invokeSuspend on it, which sends the event
 * only when an analytics instance is available. A missing region is replaced at send time by the
 * device's country code.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.AdsRepository;
import app.ads.AdsRepositoryCompanion;
import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import app.datasource.net.okhttp.DeviceInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogShowAdsEvent$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class ShowAdsEventLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    public final int scene;
    public final int adsType;
    // Nullable; resolved to the device country code only when the event is sent.
    public final String region;
    public final int regionCount;

    public ShowAdsEventLogger(int scene, int adsType, String region, int regionCount, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.scene = scene;
        this.adsType = adsType;
        this.region = region;
        this.regionCount = regionCount;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // All four captured values are carried into the new continuation unchanged.
        ShowAdsEventLogger copy = new ShowAdsEventLogger(this.scene, this.adsType, this.region, this.regionCount, completion);
        copy.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShowAdsEventLogger) (Object) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AdsRepositoryCompanion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // Unlike in the rewarded-ad events, the scene here is a primitive, so there is no -1
            // fallback.
            bundle.putInt("scene", this.scene);
            bundle.putInt("ads_type", this.adsType);
            bundle.putInt("region_count", this.regionCount);
            String region = this.region;
            // For example, a null region on a device whose country code is US sends region US,
            // while a non-null region is sent as given, even if empty.
            if (region == null) {
                region = DeviceInfo.INSTANCE.getCountryCode();
            }
            bundle.putString("region", region);
            analytics.logEvent("show_ads_event", bundle);
        }
        return kotlin.Unit.INSTANCE;
    }
}
