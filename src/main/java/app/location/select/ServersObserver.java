/*
 * Builds the location list adapter the first time the view model's server LiveData delivers a
 * non-null AllServers2. Taps are routed through CityClickReferenceAlt. Once an adapter exists,
 * later emissions are ignored, so the list is not rebuilt with new data.
 */
package app.location.select;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.location.model.AllServers2;

import app.location.adapter.ServerListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ServersObserver<T> implements Observer<AllServers2> {
    public final LocationSelectFragment fragment;

    public ServersObserver(LocationSelectFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onChanged(AllServers2 allServers2) {
        // A null value waits for a later emission. The adapter check also stops a second build
        // when LocationSelectFragment already built one from pending servers.
        if (allServers2 != null && this.fragment.adapter == null) {
            FragmentActivity activity = this.fragment.getActivity();
            // Throws if the fragment is detached when the data arrives.
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            RecyclerView recyclerView = (RecyclerView) this.fragment.getCachedView(R.id.rv_select_location);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_select_location");
            this.fragment.adapter = new ServerListAdapter(allServers2, activity, childFragmentManager, recyclerView, this.fragment.locationState, this.fragment.getViewModel(), this.fragment, new CityClickReferenceAlt(this.fragment));
            RecyclerView recyclerView2 = (RecyclerView) this.fragment.getCachedView(R.id.rv_select_location);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_select_location");
            recyclerView2.setAdapter(this.fragment.adapter);
        }
    }
}
