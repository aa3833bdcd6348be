package app.location.activity;

import androidx.fragment.app.Fragment;

import com.miderex.vpnmaster.location.ui.activity.LocationActivity;

import y1.n.b.j1;
import y1.n.b.p1;

/**
 * Page count and content are read live from the activity's fragments list, so the pager follows
 * any change to that list.
 */
public final class LocationPagerAdapter extends p1 {
    public final LocationActivity activity;

    public LocationPagerAdapter(LocationActivity locationActivity, j1 fragmentManager, int behavior) {
        super(fragmentManager, behavior);
        this.activity = locationActivity;
    }

    @Override
    public int c() {
        return this.activity.fragments.size();
    }

    @Override
    public Fragment k(int position) {
        Object fragment = this.activity.fragments.get(position);
        d2.v.b.j.d(fragment, "fragments[position]");
        return (Fragment) fragment;
    }
}
