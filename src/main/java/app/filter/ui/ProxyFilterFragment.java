/*
 * Shows apps in a list where each one can be taken off the proxy, and keeps two controls in step
 * with it. onViewCreated wires the RecyclerView adapter and two observers on the
 * ProxyFilterViewModel shared with the activity. AppListObserver fills allApps, filteredApps and
 * selectedPackages. Both AppListObserver and ProxyAllChangedCallback call updateSelectAllState,
 * which compares the checked packages with the saved ones, both sorted, to decide whether saving
 * is offered. Views are reached through an id-keyed cache that clearViewCache empties.
 */
package app.filter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.home.model.AppInfo;
import com.miderex.vpnmaster.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.ads2.BaseFragment;
import app.feedback.ui.LoadingDialogFragment;
import app.proxyfilter.ProxyFilterViewModel;
import app.proxyfilter.adapter.ProxyAppAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.AppProxyObserver;
import unnamed.ProxySelectClickListener;

/**
 * The per-app proxy list. Checked apps are taken off the proxy; tv_select_all checks or clears
 * every app, and tv_select_save is selected while the checked apps differ from the saved ones.
 */
public final class ProxyFilterFragment extends BaseFragment {
    /**
     * Id-to-view cache filled by _$_findCachedViewById and emptied by clearViewCache.
     */
    public HashMap _$_findViewCache;
    /**
     * Every app read from the database.
     */
    public List<AppInfo> allApps;
    /**
     * The apps shown, in list order.
     */
    public List<AppInfo> filteredApps;
    /**
     * The saved packages that do not use the proxy, or null before the list is read.
     */
    public List<String> selectedPackages;
    /**
     * The dialog shown while a save runs.
     */
    public LoadingDialogFragment adapter;
    /**
     * Created in onViewCreated, before the observers that feed it.
     */
    public ProxyAppAdapter appAdapter;
    /**
     * Called after a single app of the list was switched.
     */
    public Function0<Unit> onAllChanged;

    @Override
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Views are looked up once and then cached by id; before the view exists this returns null.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A missing view is stored as null, so it is looked up again on the next call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * The view model of the hosting activity, so the activity and this fragment share it.
     */
    public final ProxyFilterViewModel getViewModel() {
        // requireActivity throws when the fragment is not attached.
        return new ViewModelProvider(requireActivity()).get(ProxyFilterViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container.
        return inflater.inflate(R.layout.fragment_proxy_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = (RecyclerView) _$_findCachedViewById(R.id.rv_proxy_apps);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Made before the observers below, which receive it.
        this.appAdapter = new ProxyAppAdapter(this);
        list.setAdapter(this.appAdapter);
        // Nothing is changed yet, so saving stays off until a switch.
        _$_findCachedViewById(R.id.tv_select_save).setSelected(false);
        // One listener class serves both controls, told apart by its first argument.
        _$_findCachedViewById(R.id.tv_select_all).setOnClickListener(new ProxySelectClickListener(0, this));
        _$_findCachedViewById(R.id.tv_select_save).setOnClickListener(new ProxySelectClickListener(1, this));
        // The A-Z bar shows the picked letter in this bubble.
        ((SideBar) _$_findCachedViewById(R.id.side_bar)).setTextView((TextView) _$_findCachedViewById(R.id.tv_letter));
        ProxyFilterViewModel viewModel = getViewModel();
        // Observed with the view's lifecycle, so both observers stop when the view is destroyed,
        // not only when the fragment is.
        viewModel.proxyAll.observe(getViewLifecycleOwner(), new AppProxyObserver<>(1, this.appAdapter));
        viewModel.apps.observe(getViewLifecycleOwner(), new AppListObserver(this));
    }

    /**
     * Brings both controls in line with the list: tv_select_all is selected unless proxyAll, and
     * tv_select_save while the checked packages differ from the saved ones.
     */
    void updateSelectAllState(boolean proxyAll) {
        TextView selectAll = (TextView) _$_findCachedViewById(R.id.tv_select_all);
        TextView save = (TextView) _$_findCachedViewById(R.id.tv_select_save);
        // Before onViewCreated, or after the view is gone, both are null and nothing changes.
        if (selectAll == null || save == null) {
            return;
        }
        selectAll.setSelected(!proxyAll);
        // Both lists are sorted, so order is ignored: checked [b, a] against saved [a, b] leaves
        // save unselected.
        save.setSelected(!getCheckedPackages().equals(sortedSavedPackages()));
    }

    /**
     * A static entry point that only forwards to updateSelectAllState.
     */
    public static final void access$updateSelectAllState(ProxyFilterFragment fragment, boolean proxyAll) {
        fragment.updateSelectAllState(proxyAll);
    }

    /**
     * Uses the same rule AppListObserver applies to the saved list: notUsingProxy is true and a
     * package name is present.
     */
    private List<String> getCheckedPackages() {
        ArrayList<String> packages = new ArrayList<>();
        if (this.filteredApps != null) {
            for (AppInfo app : this.filteredApps) {
                if (Boolean.TRUE.equals(app.getNotUsingProxy()) && app.getPackageName() != null) {
                    packages.add(app.getPackageName());
                }
            }
        }
        Collections.sort(packages);
        return packages;
    }

    /**
     * Copied so sorting does not reorder selectedPackages; a null list gives an empty one.
     */
    private List<String> sortedSavedPackages() {
        ArrayList<String> packages = new ArrayList<>();
        if (this.selectedPackages != null) {
            packages.addAll(this.selectedPackages);
        }
        Collections.sort(packages);
        return packages;
    }
}
