package app.location;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.miderex.vpnmaster.location.model.AllServers2;

import e2.a.v0;

import y1.q.a0;

import app.ads.CoroutineUtils;

/**
 * View model for the location screen. It exposes the server list, a loading flag and two channels
 * that carry servers and loading updates.
 */
public final class LocationViewModel extends y1.q.a {
    public LiveData<AllServers2> servers;
    public final LocationRepository locationRepository;
    public final String tag;
    public final e2.a.e3.r<Boolean> loadingChannel;
    public final a0<Boolean> loadingState;
    public final e2.a.e3.r<AllServers2> serversChannel;
    public final LiveData<AllServers2> serversLiveData;

    public LocationViewModel(Application application, LocationRepository locationRepository) {
        super(application);
        d2.v.b.j.e(application, "application");
        d2.v.b.j.e(locationRepository, "locationRepository");
        this.locationRepository = locationRepository;
        this.tag = "LocationViewModel";
        CoroutineUtils.createChannel(2, null, null, 6);
        this.loadingChannel = CoroutineUtils.createChannel(1, null, null, 6);
        // Loading starts out false, so observers see a defined value before any load runs.
        this.loadingState = new a0<>(Boolean.FALSE);
        this.serversChannel = CoroutineUtils.createChannel(1, null, null, 6);
        // Built once, when the view model is created, from LocalServersTask.
        this.serversLiveData = y1.i.b.k.I(v0.b, 0L, new LocalServersTask(this, null), 2);
    }

    /**
     * Always returns the same channel instance, so values sent by one side reach whoever reads it.
     */
    public final e2.a.e3.r<AllServers2> getServersChannel() {
        this.serversChannel.m();
        return this.serversChannel;
    }

    /**
     * Always returns the same channel instance, so senders and readers share it.
     */
    public final e2.a.e3.r<Boolean> getLoadingChannel() {
        this.loadingChannel.m();
        return this.loadingChannel;
    }
}
