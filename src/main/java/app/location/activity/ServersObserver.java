/*
 * Observer that forwards each AllServers2 from LiveData into the view model's servers channel via
 * offer, which never suspends. The boolean from offer is ignored, so a list the channel cannot
 * accept is dropped.
 */
package app.location.activity;

import com.miderex.vpnmaster.location.model.AllServers2;
import com.miderex.vpnmaster.location.ui.activity.LocationActivity;

import androidx.lifecycle.Observer;

public final class ServersObserver<T> implements Observer {
    public final LocationActivity activity;

    public ServersObserver(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public void onChanged(Object value) {
        AllServers2 servers = (AllServers2) value;
        this.activity.getTAG();
        LocationActivity locationActivity = this.activity;
        int requestCode = LocationActivity.REQUEST_CODE;
        locationActivity.getViewModel().getServersChannel().offer(servers);
    }
}
