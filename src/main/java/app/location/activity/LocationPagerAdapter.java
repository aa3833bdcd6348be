/*
 * Pager adapter backed directly by the activity's fragments list: getCount returns its size and
 * getItem returns the fragment at that index. The list is read on each call rather than copied,
 * and a null entry makes the not-null check in getItem throw.
 */
package app.location.activity;

import androidx.fragment.app.Fragment;

import com.miderex.vpnmaster.location.ui.activity.LocationActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class LocationPagerAdapter extends FragmentPagerAdapter {
    public final LocationActivity activity;

    public LocationPagerAdapter(LocationActivity locationActivity, FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
        this.activity = locationActivity;
    }

    @Override
    public int getCount() {
        return this.activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        Object fragment = this.activity.fragments.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragment, "fragments[position]");
        return (Fragment) fragment;
    }
}
