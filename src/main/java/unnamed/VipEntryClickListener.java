/*
 * Click handler for the VIP entries of HomeFragment, with anchorView supplying the Context for the
 * intents. Nothing happens unless HomeFragment.canShowVip allows it. Type 1 opens
 * VipPriceListActivity with source 1 and logs analytics. Type 0 opens VipPriceListActivity without
 * a source, unless ServerPrefs.lastPingCount or the stored "vu" preference equals 2; in that case
 * it opens VipRewardInfoActivity instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;
import com.miderex.vpnmaster.pay.ui.activity.VipRewardInfoActivity;

import app.analysis.AnalysisRepository;
import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import app.home.coroutine.HomeFragment;

public final class VipEntryClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object anchorView;

    public VipEntryClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.anchorView = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context;
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            if (HomeFragment.canShowVip((HomeFragment) this.owner)) {
                Activity activity = ((HomeFragment) this.owner).getActivity();
                // With no attached activity nothing opens, but the analytics below are still sent.
                if (activity != null) {
                    Intent intent = new Intent(((View) this.anchorView).getContext(), VipPriceListActivity.class);
                    intent.putExtra("source", 1);
                    activity.startActivity(intent);
                }
                AnalysisRepository.dispatchFlag(AnalysisRepository.getInstance(), false, 1, 0, 4);
                AnalysisRepository.getInstance().logEventCount("access_vip", 1);
            }
            return;
        }
        if (HomeFragment.canShowVip((HomeFragment) this.owner)) {
            // Either value equal to 2 sends the click to the reward screen. A missing prefs holder
            // reads as 0.
            if (ServerPrefs.lastPingCount != 2) {
                SharedPreferences prefs = PrefsHolder.prefs;
                if ((prefs != null ? prefs.getInt("vu", 0) : 0) != 2) {
                    Activity activity2 = ((HomeFragment) this.owner).getActivity();
                    if (activity2 != null) {
                        activity2.startActivity(new Intent(((View) this.anchorView).getContext(), VipPriceListActivity.class));
                    }
                    // Only the price-list path logs analytics here. The reward path logs nothing.
                    AnalysisRepository.dispatchFlag(AnalysisRepository.getInstance(), true, 1, 0, 4);
                    return;
                }
            }
            // The reward screen starts from the anchor view's context, not the activity. A null
            // view or context skips it.
            View view2 = (View) this.anchorView;
            if (!(view2 == null || (context = view2.getContext()) == null)) {
                context.startActivity(new Intent(((View) this.anchorView).getContext(), VipRewardInfoActivity.class));
            }
        }
    }
}
