/*
 * Handles a click on an interstitial ad. It first asks the ad to perform its action, then reports
 * an open-detail event to the BuryingPoint singleton with the ad's cid and crid and the host
 * activity's sid and type. The action value picks one of three branches. Branches 0 and 1 run the
 * same code using the clicked view's context, while branch 2 passes the
 * HarbourInterstitialActivity itself as the context. A null ad skips performAction but still logs
 * the event, with null cid and crid.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.miderex.vpnmaster.ads.model.OkInterstitialAd;
import com.miderex.vpnmaster.ads.ui.HarbourInterstitialActivity;

import app.analysis.BuryingPoint;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdClickListener implements View.OnClickListener {
    /**
     * Only 0, 1 and 2 are handled. Any other value makes onClick throw NullPointerException.
     */
    public final int action;
    /**
     * Must be a HarbourInterstitialActivity. It is cast on every click to read sid and type.
     */
    public final Object activity;
    /**
     * May be null. When set, it is cast to OkInterstitialAd.
     */
    public final Object ad;

    public InterstitialAdClickListener(int action, Object activity, Object ad) {
        this.action = action;
        this.activity = activity;
        this.ad = ad;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        // Becomes the crid passed to analytics, and stays null when there is no ad.
        Integer num = null;
        if (action == 0) {
            OkInterstitialAd okInterstitialAd = (OkInterstitialAd) this.ad;
            if (okInterstitialAd != null) {
                // Throws if the view handed to onClick is null, before the ad acts. This check is
                // reached only when an ad is present.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                okInterstitialAd.performAction(context);
            }
            BuryingPoint buryingPoint = BuryingPoint.INSTANCE;
            BuryingPoint instance = BuryingPoint.getInstance();
            OkInterstitialAd okInterstitialAd2 = (OkInterstitialAd) this.ad;
            // Example: an ad with cid 7 and crid 12 logs 7 and 12. A null ad logs null for both,
            // while sid and type still come from the activity.
            Integer cid = okInterstitialAd2 != null ? okInterstitialAd2.getCid() : null;
            String sid = ((HarbourInterstitialActivity) this.activity).getSid();
            Integer type = ((HarbourInterstitialActivity) this.activity).getType();
            OkInterstitialAd okInterstitialAd3 = (OkInterstitialAd) this.ad;
            if (okInterstitialAd3 != null) {
                num = okInterstitialAd3.getCrid();
            }
            instance.adsInterstitialOpenDetail(cid, sid, type, num);
        } else if (action == 1) {
            OkInterstitialAd okInterstitialAd4 = (OkInterstitialAd) this.ad;
            if (okInterstitialAd4 != null) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                Context context2 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "it.context");
                okInterstitialAd4.performAction(context2);
            }
            BuryingPoint buryingPoint2 = BuryingPoint.INSTANCE;
            BuryingPoint instance2 = BuryingPoint.getInstance();
            OkInterstitialAd okInterstitialAd5 = (OkInterstitialAd) this.ad;
            Integer cid2 = okInterstitialAd5 != null ? okInterstitialAd5.getCid() : null;
            String sid2 = ((HarbourInterstitialActivity) this.activity).getSid();
            Integer type2 = ((HarbourInterstitialActivity) this.activity).getType();
            OkInterstitialAd okInterstitialAd6 = (OkInterstitialAd) this.ad;
            if (okInterstitialAd6 != null) {
                num = okInterstitialAd6.getCrid();
            }
            instance2.adsInterstitialOpenDetail(cid2, sid2, type2, num);
        } else if (action == 2) {
            OkInterstitialAd okInterstitialAd7 = (OkInterstitialAd) this.ad;
            if (okInterstitialAd7 != null) {
                // Here the activity is the context handed to performAction, not the view's context
                // as in branches 0 and 1.
                okInterstitialAd7.performAction((HarbourInterstitialActivity) this.activity);
            }
            BuryingPoint buryingPoint3 = BuryingPoint.INSTANCE;
            BuryingPoint instance3 = BuryingPoint.getInstance();
            OkInterstitialAd okInterstitialAd8 = (OkInterstitialAd) this.ad;
            Integer cid3 = okInterstitialAd8 != null ? okInterstitialAd8.getCid() : null;
            String sid3 = ((HarbourInterstitialActivity) this.activity).getSid();
            Integer type3 = ((HarbourInterstitialActivity) this.activity).getType();
            OkInterstitialAd okInterstitialAd9 = (OkInterstitialAd) this.ad;
            if (okInterstitialAd9 != null) {
                num = okInterstitialAd9.getCrid();
            }
            instance3.adsInterstitialOpenDetail(cid3, sid3, type3, num);
        } else {
            throw null;
        }
    }
}
