/*
 * Handles the select-all and save buttons of ProxyFilterFragment. Type 0 flips the select-all
 * toggle and pushes its previous state into the view model's proxyAll value. Type 1 works only
 * when the save button is selected. It splits the fragment's filteredApps by the notUsingProxy
 * flag and compares the sorted package names of the excluded apps with the sorted
 * selectedPackages. If they differ and at least five apps still use the proxy, it shows a loading
 * dialog and starts UpdateNotUsingProxyCoroutine on the IO dispatcher. Other types throw a
 * NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.analysis.AnalysisRepository;
import app.ads.CoroutineUtils;
import app.feedback.ui.LoadingDialogFragment;
import app.filter.ui.ProxyAllLaunchCallback;
import app.filter.ui.ProxyFilterFragment;
import app.proxyfilter.ProxyFilterViewModel;
import app.proxyfilter.UpdateNotUsingProxyCoroutine;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.home.model.AppInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ProxySelectClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ProxySelectClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        List list;
        List list2 = null;
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                TextView textView = (TextView) ((ProxyFilterFragment) this.target)._$_findCachedViewById(R.id.tv_select_save);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_select_save");
                // An unselected save button ends the click with no work and no logging.
                if (textView.isSelected()) {
                    Boolean bool = Boolean.TRUE;
                    List<AppInfo> list3 = ((ProxyFilterFragment) this.target).filteredApps;
                    if (list3 != null) {
                        ArrayList arrayList3 = new ArrayList();
                        for (AppInfo appInfo : list3) {
                            // areEqual with TRUE keeps only apps whose flag is exactly true; an
                            // app with a null flag lands in the using-proxy list built next.
                            if (Intrinsics.areEqual(appInfo.getNotUsingProxy(), bool)) {
                                arrayList3.add(appInfo);
                            }
                        }
                        list = CollectionsKt.sortedWith(arrayList3, new SortComparator<>(3));
                    } else {
                        // If filteredApps is null, this list, usingProxyApps and
                        // notUsingProxyPackages all stay null.
                        list = null;
                    }
                    List<AppInfo> list4 = ((ProxyFilterFragment) this.target).filteredApps;
                    List usingProxyApps;
                    if (list4 != null) {
                        ArrayList arrayList4 = new ArrayList();
                        for (AppInfo appInfo : list4) {
                            if (!Intrinsics.areEqual(appInfo.getNotUsingProxy(), bool)) {
                                arrayList4.add(appInfo);
                            }
                        }
                        usingProxyApps = CollectionsKt.sortedWith(arrayList4, new SortComparator<>(4));
                    } else {
                        usingProxyApps = null;
                    }
                    List<AppInfo> list5 = ((ProxyFilterFragment) this.target).filteredApps;
                    List notUsingProxyPackages;
                    if (list5 != null) {
                        ArrayList<AppInfo> arrayList5 = new ArrayList<>();
                        for (AppInfo appInfo : list5) {
                            if (Intrinsics.areEqual(appInfo.getNotUsingProxy(), bool)) {
                                arrayList5.add(appInfo);
                            }
                        }
                        ArrayList arrayList6 = new ArrayList(CoroutineUtils.collectionSizeOrDefault(arrayList5, 10));
                        for (AppInfo appInfo : arrayList5) {
                            arrayList6.add(appInfo.getPackageName());
                        }
                        // Both package lists are sorted before the areEqual check, which compares
                        // them element by element in order.
                        notUsingProxyPackages = CollectionsKt.sortedWith(arrayList6, new SortComparator<>(5));
                    } else {
                        notUsingProxyPackages = null;
                    }
                    List<String> selectedPackages = ((ProxyFilterFragment) this.target).selectedPackages;
                    if (selectedPackages != null) {
                        list2 = CollectionsKt.sortedWith(selectedPackages, new SortComparator<>(6));
                    }
                    // Equal lists mean nothing is saved, yet the proxy_save event below is still
                    // logged; two null lists also count as equal.
                    if (!Intrinsics.areEqual(notUsingProxyPackages, list2)) {
                        List<AppInfo> allApps2 = ((ProxyFilterFragment) this.target).allApps;
                        // A null usingProxyApps counts as size 0. For example, 4 apps using the
                        // proxy shows the toast and saves nothing, while 5 goes ahead.
                        if ((usingProxyApps != null ? usingProxyApps.size() : 0) < 5) {
                            Toast.makeText(((ProxyFilterFragment) this.target).getContext(), "At Least 5 apps should use proxy!!", 0).show();
                        } else {
                            ProxyFilterFragment proxyFilterFragment = (ProxyFilterFragment) this.target;
                            LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
                            loadingDialogFragment.show(proxyFilterFragment.getChildFragmentManager(), LoadingDialogFragment.TAG);
                            String string = proxyFilterFragment.getString(R.string.proxy_list_saving);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.proxy_list_saving)");
                            loadingDialogFragment.setLoadingText(string);
                            // The dialog is shown and stored on the fragment before the save
                            // coroutine starts, so it is already up when the coroutine runs.
                            proxyFilterFragment.adapter = loadingDialogFragment;
                            ProxyFilterViewModel viewModel = ((ProxyFilterFragment) this.target).getViewModel();
                            // The callback gets the excluded and using-proxy lists computed above,
                            // the same ones handed to the coroutine.
                            ProxyAllLaunchCallback proxyAllLaunchCallback = new ProxyAllLaunchCallback((ProxyFilterFragment) this.target, list, usingProxyApps);
                            // requireNonNull stops a null view model before the launch.
                            Objects.requireNonNull(viewModel);
                            Intrinsics.checkNotNullParameter(proxyAllLaunchCallback, "completion");
                            // The launch uses GlobalScope, so the save is not tied to the
                            // fragment's lifecycle.
                            CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new UpdateNotUsingProxyCoroutine(viewModel, list, allApps2, usingProxyApps, proxyAllLaunchCallback, null), 2, null);
                        }
                    }
                    AnalysisRepository.getInstance().logSource("proxy_save");
                    return;
                }
                return;
            }
            throw null;
        } else {
            TextView textView2 = (TextView) ((ProxyFilterFragment) this.target)._$_findCachedViewById(R.id.tv_select_all);
            Intrinsics.checkNotNullExpressionValue(textView2, "tv_select_all");
            // The previous selection drives both the proxyAll value and updateSelectAllState. For
            // example, a selected toggle sets proxyAll to true, turns the toggle off and passes
            // true along.
            boolean isSelected = textView2.isSelected();
            ((ProxyFilterFragment) this.target).getViewModel().proxyAll.setValue(isSelected);
            TextView textView3 = (TextView) ((ProxyFilterFragment) this.target)._$_findCachedViewById(R.id.tv_select_all);
            Intrinsics.checkNotNullExpressionValue(textView3, "tv_select_all");
            textView3.setSelected(!isSelected);
            ProxyFilterFragment.access$updateSelectAllState((ProxyFilterFragment) this.target, isSelected);
        }
    }
}
