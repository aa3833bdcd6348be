/*
 * Reacts to a click on a native ad view. The OkNativeAd performs its action with the clicked
 * view's context, then a click is logged with the ad's cid and crid plus the NativeAdLoader's
 * requestId and slotId. Types 0, 1 and 2 run identical steps.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.ads.NativeAdLoader;
import app.analysis.AnalysisRepository;

import com.miderex.vpnmaster.ads.model.OkNativeAd;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdClickListener implements View.OnClickListener {
    public final int type;
    public final Object data;
    public final Object ad;

    public NativeAdClickListener(int type, Object data, Object ad) {
        this.type = type;
        this.data = data;
        this.ad = ad;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            OkNativeAd okNativeAd = (OkNativeAd) this.ad;
            // The view and its context are null-checked first, so a null one fails with an
            // exception before performAction runs.
            Intrinsics.checkNotNullExpressionValue(view, "it");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "it.context");
            okNativeAd.performAction(context);
            // The action runs before logging, so if performAction throws, no click is logged.
            AnalysisRepository.getInstance().logClick(((OkNativeAd) this.ad).getCid(), ((NativeAdLoader) this.data).requestId, ((NativeAdLoader) this.data).slotId, ((OkNativeAd) this.ad).getCrid());
        } else if (i == 1) {
            OkNativeAd okNativeAd2 = (OkNativeAd) this.ad;
            Intrinsics.checkNotNullExpressionValue(view, "it");
            Context context2 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "it.context");
            okNativeAd2.performAction(context2);
            AnalysisRepository.getInstance().logClick(((OkNativeAd) this.ad).getCid(), ((NativeAdLoader) this.data).requestId, ((NativeAdLoader) this.data).slotId, ((OkNativeAd) this.ad).getCrid());
        } else if (i == 2) {
            OkNativeAd okNativeAd3 = (OkNativeAd) this.ad;
            Intrinsics.checkNotNullExpressionValue(view, "it");
            Context context3 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "it.context");
            okNativeAd3.performAction(context3);
            AnalysisRepository.getInstance().logClick(((OkNativeAd) this.ad).getCid(), ((NativeAdLoader) this.data).requestId, ((NativeAdLoader) this.data).slotId, ((OkNativeAd) this.ad).getCrid());
        } else {
            // Any other type throws a NullPointerException.
            throw null;
        }
    }
}
