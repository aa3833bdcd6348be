/*
 * When the user taps a button on the premium-server dialog, this listener moves the location
 * screen's ViewPager to its second page. It reaches the activity through the city row's outer
 * adapter. It does nothing when that activity is not a LocationActivity.
 */
package app.location.adapter;

import androidx.viewpager.widget.ViewPager;

import app.home.coroutine.ButtonDialogFragment;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.location.ui.activity.LocationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPagerClickListener implements ButtonDialogFragment.ButtonListener {
    public final ServerListAdapter.CityViewHolder holder;

    public LocationPagerClickListener(ServerListAdapter.CityViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick() {
        // The cast is guarded, so any other Activity type skips the page switch instead of
        // failing.
        LocationActivity activity = holder.adapter.activity instanceof LocationActivity ? (LocationActivity) holder.adapter.activity : null;
        if (activity != null) {
            ViewPager viewPager = (ViewPager) activity._$_findCachedViewById(R.id.viewPager);
            // checkNotNullExpressionValue throws NullPointerException if the layout has no view
            // with R.id.viewPager.
            Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
            viewPager.setCurrentItem(1);
        }
    }
}
