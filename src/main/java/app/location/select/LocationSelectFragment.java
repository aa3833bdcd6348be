/*
 * Shows the server locations in a vertical RecyclerView and returns the tapped city to the calling
 * activity. The adapter is built at once from servers handed in beforehand (hasPendingServers plus
 * servers). Otherwise ServersObserver builds it on the first non-null value from the view model's
 * server LiveData. Both paths route taps through a city click reference to onItemClick. Further
 * observers on the repository and on the ad state update rows already on screen.
 */
package app.location.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.location.model.AllServers2;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import unnamed.ServerListUpdateObserver;
import unnamed.ViewModelStoreSupplier;

import app.ads.AdsRepository;
import app.ads.RewardedAdShowListener;
import app.ads2.BaseFragment;
import app.location.LocationViewModel;
import app.location.adapter.ServerListAdapter;

public final class LocationSelectFragment extends BaseFragment {
    public static final int defaultCode = 0;
    /**
     * Null until the list is built. ServersObserver and PremiumToggleObserver check it to avoid a
     * second build or touching rows too early.
     */
    public ServerListAdapter adapter;
    /**
     * Together with servers, selects the immediate-build path in onViewCreated. Both must be set
     * before the view is created.
     */
    public boolean hasPendingServers;
    /**
     * Set true in onViewCreated once the layout manager is attached.
     */
    public boolean isListReady;
    public AllServers2 servers;
    /**
     * Passed unchanged to ServerListAdapter on both build paths and may be null.
     */
    public RewardedAdShowListener locationState;
    public HashMap viewCache;
    /**
     * Resolved on the first getViewModel call, using the store from ViewModelStoreSupplier and the
     * factory from getViewModelFactory.
     */
    public final Lazy viewModel;
    public View rootView;

    public LocationSelectFragment() {
        // Asks for the factory only when the view model is first created, not when the fragment is
        // constructed.
        final class ViewModelFactoryProvider extends Lambda implements Function0 {
            ViewModelFactoryProvider() {
                super(0);
            }

            public final Object invoke() {
                return LocationSelectFragment.this.getViewModelFactory();
            }
        }
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LocationViewModel.class), new ViewModelStoreSupplier(12, this), new ViewModelFactoryProvider());
    }

    // Hands the chosen city back to the calling activity and closes it.
    public static final void onItemClick(LocationSelectFragment fragment, CityAndServersVo2 cityAndServersVo2) {
        Activity activity = fragment.getActivity();
        // When the fragment has no activity, nothing is set or finished.
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("city", cityAndServersVo2);
            // -1 is Activity.RESULT_OK. The result is set before finish so the caller receives the
            // city.
            activity.setResult(-1, intent);
        }
        Activity activity2 = fragment.getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment system adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_select_server, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026server, container, false)");
        this.rootView = inflate;
        if (inflate != null) {
            return inflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("root");
        throw null;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so lookups after the next onCreateView do not return views from the
        // destroyed layout.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.rv_select_location);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_select_location");
        Context context = getContext();
        // Orientation 1 is vertical, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        this.isListReady = true;
        // If either value is missing, no list was handed in. The adapter then waits for the
        // LiveData, and ServersObserver builds it once.
        if (!this.hasPendingServers || this.servers == null) {
            getViewModel().serversLiveData.observe(this, new ServersObserver<>(this));
        } else {
            AllServers2 allServers2 = this.servers;
            FragmentActivity activity = getActivity();
            // Throws if the fragment has no activity at this point.
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
            FragmentManager childFragmentManager = getChildFragmentManager();
            RecyclerView recyclerView2 = (RecyclerView) getCachedView(R.id.rv_select_location);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_select_location");
            this.adapter = new ServerListAdapter(allServers2, activity, childFragmentManager, recyclerView2, this.locationState, getViewModel(), this, new CityClickReference(this));
            RecyclerView recyclerView3 = (RecyclerView) getCachedView(R.id.rv_select_location);
            Intrinsics.checkNotNullExpressionValue(recyclerView3, "rv_select_location");
            recyclerView3.setAdapter(this.adapter);
        }
        // Observers tagged 0 and 1 follow the repository's loading and update LiveData. Their
        // handling is in ServerListUpdateObserver.
        getViewModel().locationRepository.loadingLiveData.observe(this, new ServerListUpdateObserver<>(0, this));
        getViewModel().locationRepository.updateLiveData.observe(this, new ServerListUpdateObserver<>(1, this));
        // Each ad state change refreshes the trial rows currently on screen.
        AdsRepository.Companion.getInstance().stateLive.observe(this, new PremiumToggleObserver<>(this));
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Checks the map first, then calls findViewById on the root and stores the result. Returns
     * null when there is no root view.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * The first call creates the view model through the lazy holder, and later calls return the
     * same instance.
     */
    public final LocationViewModel getViewModel() {
        return (LocationViewModel) this.viewModel.getValue();
    }
}
