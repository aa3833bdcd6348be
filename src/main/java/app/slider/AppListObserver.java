/*
 * Rebuilds the share-target list each time the installed-app list changes. It keeps apps whose
 * package name is in InvitationViewModel.sharePackages and sorts them with
 * AppSortComparator.PACKAGE_ORDER. After that it appends the repository's email, more and
 * copy-link entries and posts the list to appsLiveData.
 */
package app.slider;

import com.miderex.vpnmaster.home.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSortComparator;
import kotlin.collections.CollectionsKt;

public final class AppListObserver<T> implements androidx.lifecycle.Observer<List<? extends AppInfo>> {
    public final ShareRepositoryInitAction $appViewModel;

    public AppListObserver(ShareRepositoryInitAction shareRepositoryInitAction) {
        this.$appViewModel = shareRepositoryInitAction;
    }

    @Override
    public final void onChanged(List<? extends AppInfo> list) {
        List shareApps;
        // A null input list leaves shareApps null, so the three fixed entries are skipped and
        // observers receive null rather than an empty list.
        if (list != null) {
            ArrayList<AppInfo> arrayList = new ArrayList<>();
            for (AppInfo next : list) {
                if (CollectionsKt.contains(InvitationViewModel.sharePackages, next.getPackageName())) {
                    arrayList.add(next);
                }
            }
            // Keep the first two matching share apps after sorting
            shareApps = CollectionsKt.toMutableList(CollectionsKt.take(CollectionsKt.sortedWith(arrayList, AppSortComparator.PACKAGE_ORDER), 2));
        } else {
            shareApps = null;
        }
        // Fixed entries always follow the installed ones. With five matching apps the result is
        // the first two after sorting, then email, more and copy-link, five items in all.
        if (shareApps != null) {
            shareApps.add(this.$appViewModel.shareRepository.emailApp);
        }
        if (shareApps != null) {
            shareApps.add(this.$appViewModel.shareRepository.moreApp);
        }
        if (shareApps != null) {
            shareApps.add(this.$appViewModel.shareRepository.copyLinkApp);
        }
        // postValue delivers on the main thread, so this works even if the source emits from
        // elsewhere.
        this.$appViewModel.shareRepository.appsLiveData.postValue(shareApps);
    }
}
