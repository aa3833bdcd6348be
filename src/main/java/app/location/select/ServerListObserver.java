/*
 * Observes the servers LiveData of a ServerListFragment and builds that fragment's list adapter
 * the first time a non-null AllServers2 arrives, wiring item taps through an ItemClickAdapter to
 * finishWithSelection.
 */
package app.location.select;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.location.model.AllServers2;

import app.ads.RewardedAdShowListener;
import app.location.LocationViewModel;
import app.location.adapter.FreeServersAdapter;

public final class ServerListObserver<T> implements Observer { 

    public final ServerListFragment fragment;

    public ServerListObserver(ServerListFragment serverListFragment) {
        this.fragment = serverListFragment;
    }

    @Override
    public void onChanged(Object data) {
        AllServers2 allServers = (AllServers2) data;
        // A null emission is ignored, so the list stays without an adapter until real data
        // arrives.
        if (allServers != null) {
            ServerListFragment serverListFragment = this.fragment;
            // The adapter is created only while the fragment has none; later emissions leave the
            // existing adapter and its data untouched.
            if (serverListFragment.adapter == null) {
                FragmentActivity activity = serverListFragment.requireActivity();
                FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
                RewardedAdShowListener adShowListener = this.fragment.listener;
                LocationViewModel viewModel = this.fragment.getViewModel();
                ServerListFragment baseFragment = this.fragment;
                ItemClickAdapter clickHandler = new ItemClickAdapter(this.fragment);
                serverListFragment.adapter = new FreeServersAdapter(allServers, activity, childFragmentManager, adShowListener, viewModel, baseFragment, clickHandler);
                RecyclerView recyclerView = (RecyclerView) this.fragment.getViewById(R.id.rv_select_location);
                recyclerView.setAdapter(this.fragment.adapter);
            }
        }
    }
}
