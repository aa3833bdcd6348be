/*
 * Receives AdMob callbacks for one native ad request and updates its AdmobNativeAd owner. A click
 * raises a stored click total and reports only the first click on the ad. A failed load clears
 * loading and gives each registered AdListener2 a state mapped from the error code. It then
 * destroys the native ad and logs the elapsed time with the region stats. Leaving the app logs the
 * owner's scene and position.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

import app.analysis.AnalysisRepository;
import app.analysis.BuryingPoint;
import app.datasource.ServerPrefs;
import kotlin.jvm.internal.Ref;

public final class NativeAdListener extends AdListener {
    public final AdmobNativeAd owner;
    public final String placementName;
    /**
     * Must hold the request's start time in milliseconds; onAdFailedToLoad overwrites it in place
     * with the elapsed time.
     */
    public final Ref.LongRef loadCallback;

    public NativeAdListener(AdmobNativeAd admobNativeAd, String placementName, Ref.LongRef loadCallback) {
        this.owner = admobNativeAd;
        this.placementName = placementName;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        ServerPrefs serverPrefs = ServerPrefs.instance;
        // The total is read and then written, as two separate calls with no atomic step.
        serverPrefs.setClickCountTotal(serverPrefs.getClickCountTotal() + 1);
        AdsRepository.Companion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        // only the first click on this ad is reported
        if (this.owner.ready.compareAndSet(false, true)) {
            BuryingPoint.INSTANCE.logAdClick(this.placementName);
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        int state;
        AdsRepository.Companion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        AdmobNativeAd owner = this.owner;
        owner.loading = false;
        for (AdListener2 adListener2 : (ArrayList<AdListener2>) (ArrayList) owner.copyListeners()) {
            // Code 0 maps to state 5, code 3 to state 1, and any other code to state 2; for
            // example, code 2 becomes state 2.
            if (i != 0) {
                state = i != 3 ? 2 : 1;
            } else {
                state = 5;
            }
            adListener2.onLoadStateChanged(state);
            // onAdLoaded follows the state even on failure, so the listeners remove the item from
            // their placement queues.
            adListener2.onAdLoaded(this.owner);
        }
        UnifiedNativeAd nativeAd = this.owner.nativeAd;
        if (nativeAd != null) {
            // The ad is destroyed before the field is cleared, so its resources are released and
            // no later call can reach it.
            nativeAd.destroy();
        }
        this.owner.nativeAd = null;
        Ref.LongRef loadCallback = this.loadCallback;
        // Example: a start of 1000 and a current time of 1800 store 800.
        loadCallback.element = System.currentTimeMillis() - loadCallback.element;
        AnalysisRepository analysisCompanion = AnalysisRepository.Companion;
        AnalysisRepository analysisRepository = AnalysisRepository.getInstance();
        AdmobNativeAd owner2 = this.owner;
        analysisRepository.logRegionStats(owner2.position, this.loadCallback.element, i, owner2.cityCode);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        AdsRepository.Companion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        BuryingPoint buryingPoint = BuryingPoint.INSTANCE;
        AdmobNativeAd owner = this.owner;
        buryingPoint.logPair(owner.scene, owner.position);
        AdsRepository.Companion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
    }
}
