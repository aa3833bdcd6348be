/*
 * Turns clicks on ad views into the ad's own action followed by a click record in the shared
 * AnalysisRepository. The id set at construction picks one of four branches, and each branch casts
 * owner and ad to the types it expects. The action always runs before the log, so if the action
 * throws, the click is not recorded.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.ads.NativeAdLoader;
import app.analysis.AnalysisRepository;

import com.miderex.vpnmaster.ads.model.OkInterstitialAd;
import com.miderex.vpnmaster.ads.model.OkNativeAd;
import com.miderex.vpnmaster.ads.ui.HarbourInterstitialActivity;

public final class AdClickListener implements View.OnClickListener {
    /**
     * Branch selector. Only 0 to 3 are handled; any other value makes onClick throw a
     * NullPointerException through throw null.
     */
    public final int id;
    /**
     * Must be a NativeAdLoader for ids 0 and 1 and a HarbourInterstitialActivity for ids 2 and 3.
     * Any other type fails with ClassCastException on click.
     */
    public final Object owner;
    /**
     * Must be a non-null OkNativeAd for ids 0 and 1. For ids 2 and 3 it is an OkInterstitialAd and
     * may be null.
     */
    public final Object ad;
    public final Object extra;

    public AdClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.id = i;
        this.owner = obj;
        this.ad = obj2;
        this.extra = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                OkNativeAd okNativeAd = (OkNativeAd) this.ad;
                // Kotlin null checks: a null view or context throws here, before the ad action
                // runs.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
                Context context = view.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "it.context");
                okNativeAd.performAction(context);
                AnalysisRepository analysisRepository = AnalysisRepository.getInstance();
                Integer cid = ((OkNativeAd) this.ad).getCid();
                NativeAdLoader nativeAdLoader = (NativeAdLoader) this.owner;
                // The loader's requestId and slotId are logged together with the ad's cid and
                // crid, tying the click to the load that produced this ad.
                analysisRepository.logClick(cid, nativeAdLoader.requestId, nativeAdLoader.slotId, ((OkNativeAd) this.ad).getCrid());
                return;
            case 1:
                OkNativeAd okNativeAd2 = (OkNativeAd) this.ad;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
                Context context2 = view.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "it.context");
                okNativeAd2.performAction(context2);
                AnalysisRepository analysisRepository2 = AnalysisRepository.getInstance();
                Integer cid2 = ((OkNativeAd) this.ad).getCid();
                NativeAdLoader nativeAdLoader2 = (NativeAdLoader) this.owner;
                analysisRepository2.logClick(cid2, nativeAdLoader2.requestId, nativeAdLoader2.slotId, ((OkNativeAd) this.ad).getCrid());
                return;
            case 2:
                OkInterstitialAd okInterstitialAd = (OkInterstitialAd) this.ad;
                // A null interstitial skips the action but still falls through to logging.
                if (okInterstitialAd != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
                    Context context3 = view.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context3, "it.context");
                    okInterstitialAd.performAction(context3);
                }
                // With no ad, cid and crid are logged as null, while sid and type still come from
                // the activity.
                AnalysisRepository.getInstance().logClick(((OkInterstitialAd) this.ad) != null ? ((OkInterstitialAd) this.ad).getCid() : null, ((HarbourInterstitialActivity) this.owner).getSid(), ((HarbourInterstitialActivity) this.owner).getType(), ((OkInterstitialAd) this.ad) != null ? ((OkInterstitialAd) this.ad).getCrid() : null);
                return;
            case 3:
                OkInterstitialAd okInterstitialAd2 = (OkInterstitialAd) this.ad;
                if (okInterstitialAd2 != null) {
                    // Passes the activity itself as the context, not the clicked view's context as
                    // id 2 does.
                    okInterstitialAd2.performAction((HarbourInterstitialActivity) this.owner);
                }
                AnalysisRepository.getInstance().logClick(((OkInterstitialAd) this.ad) != null ? ((OkInterstitialAd) this.ad).getCid() : null, ((HarbourInterstitialActivity) this.owner).getSid(), ((HarbourInterstitialActivity) this.owner).getType(), ((OkInterstitialAd) this.ad) != null ? ((OkInterstitialAd) this.ad).getCrid() : null);
                return;
            default:
                throw null;
        }
    }
}
