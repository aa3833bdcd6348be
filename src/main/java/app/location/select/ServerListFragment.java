/*
 * Lists server locations in a RecyclerView and returns the user's choice to the hosting activity
 * as its result. The view model comes from a lazy delegate using the base fragment's factory. A
 * tap on an item or on the auto-select row goes to finishWithSelection. That method stores the
 * auto-select preference, sets the result and finishes the activity. The list adapter is built at
 * view creation when server data is already present, otherwise by an observer once the view model
 * publishes the servers.
 */
package app.location.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.location.model.AllServers2;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;
import com.miderex.vpnmaster.widget.ShadowRelativeLayout;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import unnamed.ViewModelStoreSupplier;

import app.ads.RewardedAdShowListener;
import app.ads2.BaseFragment;
import app.analysis.AnalysisRepository;
import app.datasource.ServerPrefs;
import app.location.LocationViewModel;
import app.location.adapter.FreeServersAdapter;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class ServerListFragment extends BaseFragment {

    public static final int ZERO_VALUE = 0x0;

    /**
     * Lazy delegate holding the LocationViewModel; it is not built until getViewModel is first
     * called.
     */
    public final Lazy viewModel;
    public HashMap cachedViews;
    public RewardedAdShowListener listener;
    /**
     * When ready is true and servers is non-null at view creation, the adapter is built from
     * servers at once instead of waiting on the LiveData.
     */
    public boolean ready;
    public FreeServersAdapter adapter;
    public boolean viewCreated;
    public AllServers2 servers;
    public View root;

    public ServerListFragment() {
        super();

        // Supplies the view-model factory lazily, so getViewModelFactory is called only when the
        // view model is first created, not in the constructor.
        final class FactoryProducer extends Lambda implements Function0 {
            FactoryProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return ServerListFragment.this.getViewModelFactory();
            }
        }

        FactoryProducer factoryProducer = new FactoryProducer();
        // The store producer and the factory producer are both deferred; only the delegate is set
        // up here.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LocationViewModel.class), new ViewModelStoreSupplier(11, this), factoryProducer);
    }

    /**
     * Saves auto-select as true when no item was given or the item is an auto-select entry, and
     * false otherwise. It then puts the item in the "city" extra with RESULT_OK and finishes the
     * activity. Nothing but the preference changes while the fragment is detached.
     */
    public static final void finishWithSelection(ServerListFragment fragment, CityAndServersVo2 vo) {
        ServerPrefs.Companion.setAutoSelect(vo == null || vo.isAutoSelect());
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            // The chosen item travels under the key "city"; a null item is put as a null extra.
            intent.putExtra("city", vo);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        // The activity is read again here, so finish still runs when setResult was skipped for
        // lack of an activity.
        Activity activity2 = fragment.getActivity();
        if (activity2 != null) {
            activity2.finish();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_svr_list__kt, container, false);
        root = inflate;
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = cachedViews;
        if (hashMap == null) {
            return;
        }
        hashMap.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) getViewById(R.id.rv_select_location);
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        ShadowRelativeLayout shadowRelativeLayout = (ShadowRelativeLayout) getViewById(R.id.srl_select_auto);
        shadowRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // Builds an auto-select entry through the Kotlin default-argument helper, so the
                // selection saved below is auto-select.
                CityAndServersVo2 vo = CityAndServersVo2.Companion.createAutoSelect$default(CityAndServersVo2.Companion, null, false, 1);
                finishWithSelection(ServerListFragment.this, vo);
                // Logs "server_auto" with value 2 when the stored version usage is nonzero, or 1
                // when it is 0.
                AnalysisRepository.getInstance().logEventCount("server_auto", ServerPrefs.Companion.getVersionUsage() != 0 ? 2 : 1);
            }
        });
        // Marks that the view exists; the flag stays true after the view is destroyed.
        viewCreated = true;
        AllServers2 allServers;
        // Fast path: the servers already held are used directly, with ItemClickHandler routing
        // item taps to finishWithSelection.
        if (ready && (allServers = this.servers) != null) {
            FragmentActivity activity = requireActivity();
            FragmentManager childFragmentManager = getChildFragmentManager();
            RewardedAdShowListener rewardedAdShowListener = listener;
            LocationViewModel viewModel = getViewModel();
            ItemClickHandler itemClickHandler = new ItemClickHandler(this);
            adapter = new FreeServersAdapter(allServers, activity, childFragmentManager, rewardedAdShowListener, viewModel, this, itemClickHandler);
            RecyclerView recyclerView2 = (RecyclerView) getViewById(R.id.rv_select_location);
            recyclerView2.setAdapter(adapter);
        } else {
            // Without ready data, the observer builds the adapter once serversLiveData publishes;
            // it is bound to the view lifecycle, so it stops with the view.
            ServerListObserver observer = new ServerListObserver<>(this);
            getViewModel().serversLiveData.observe(getViewLifecycleOwner(), observer);
        }

        // The premium observer is registered in both cases, also tied to the view lifecycle.
        PremiumIconObserver observer2 = new PremiumIconObserver<>(this);
        getViewModel().locationRepository.premiumLiveData.observe(getViewLifecycleOwner(), observer2);
    }

    @Override
    public void clearCachedViews() {
        HashMap hashMap = cachedViews;
        if (hashMap == null) {
            return;
        }
        hashMap.clear();
    }

    /**
     * Per-id view cache: returns a cached view, or finds and stores it under getView. Returns null
     * when there is no root view. A null lookup result is stored but reads as a miss, so that id
     * is searched again on the next call.
     */
    public View getViewById(int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }

        View view = (View) cachedViews.get(id);
        if (view == null) {
            View view2 = getView();
            if ((view2 == null)) {
                return null;
            }

            view = view2.findViewById(id);
            cachedViews.put(id, view);
        }

        return view;
    }

    /**
     * Calling this first creates the view model through the lazy delegate; it is used only after
     * construction.
     */
    public final LocationViewModel getViewModel() {
        return (LocationViewModel) viewModel.getValue();
    }
}
