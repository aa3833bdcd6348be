/*
 * Turns each emitted app list into the fragment's state and refreshes its controls. It sorts the
 * apps, collects the packages taken off the proxy, stores the lists on the fragment, and feeds the
 * adapter and the side bar.
 */
package app.filter.ui;

import androidx.lifecycle.Observer;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.home.model.AppInfo;
import com.miderex.vpnmaster.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.AppIndexScroller;
import unnamed.SortComparator;

/**
 * Fills the proxy list of a ProxyFilterFragment from the stored apps: sorted by name, with the
 * saved choice checked, and with the index bar scrolling to a letter.
 */
public final class AppListObserver implements Observer<List<AppInfo>> {
    public final ProxyFilterFragment fragment;

    public AppListObserver(ProxyFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<AppInfo> apps) {
        // A null emission shows an empty list.
        List<AppInfo> sorted = apps != null ? CollectionsKt.sortedWith(apps, new SortComparator<>(9)) : new ArrayList<>();
        ArrayList<String> saved = new ArrayList<>();
        for (AppInfo app : sorted) {
            // Apps without a package name are never saved.
            if (Boolean.TRUE.equals(app.getNotUsingProxy()) && app.getPackageName() != null) {
                saved.add(app.getPackageName());
            }
        }
        this.fragment.allApps = apps;
        this.fragment.filteredApps = sorted;
        // A null list could not be read, so nothing counts as saved.
        this.fragment.selectedPackages = apps != null ? saved : null;
        this.fragment.appAdapter.setApps(sorted);
        SideBar sideBar = (SideBar) this.fragment._$_findCachedViewById(R.id.side_bar);
        if (sideBar != null) {
            sideBar.setLetterChangedListener(new AppIndexScroller(0, sorted, this, sorted));
        }
        // An empty list never counts as all excluded. Right after loading, the checked and saved
        // packages come from the same apps, so save shows unselected.
        boolean allExcluded = !sorted.isEmpty() && saved.size() == sorted.size();
        this.fragment.updateSelectAllState(!allExcluded);
    }
}
