/*
 * Holds the server list and loading signals for the UI. serversLiveData is a coroutine LiveData
 * that runs LocalServersTask on the IO dispatcher, and getServers hands out that same object
 * through the servers field. Server lists and loading flags also pass through two channels made by
 * CoroutineUtils.createChannel. Their getters first poll once, which drops a value already
 * waiting, before returning the channel. loadingState starts at false.
 */
package app.location;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.miderex.vpnmaster.location.model.AllServers2;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.MutableLiveData;

import app.ads.CoroutineUtils;
import androidx.lifecycle.CoroutineLiveDataKt;

public final class LocationViewModel extends androidx.lifecycle.AndroidViewModel {
    public LiveData<AllServers2> servers;
    public final LocationRepository locationRepository;
    public final String tag;
    public final kotlinx.coroutines.channels.Channel<Boolean> loadingChannel;
    public final MutableLiveData<Boolean> loadingState;
    public final kotlinx.coroutines.channels.Channel<AllServers2> serversChannel;
    public final LiveData<AllServers2> serversLiveData;

    public LocationViewModel(Application application, LocationRepository locationRepository) {
        super(application);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationRepository, "locationRepository");
        this.locationRepository = locationRepository;
        this.tag = "LocationViewModel";
        CoroutineUtils.createChannel(2, null, null, 6);
        this.loadingChannel = CoroutineUtils.createChannel(1, null, null, 6);
        this.loadingState = new MutableLiveData<>(Boolean.FALSE);
        this.serversChannel = CoroutineUtils.createChannel(1, null, null, 6);
        // With a 0 ms timeout, the LocalServersTask block is cancelled as soon as the LiveData
        // loses its last active observer. It restarts when an observer returns, if it had not
        // finished.
        this.serversLiveData = CoroutineLiveDataKt.liveData(Dispatchers.getIO(), 0L, new LocalServersTask(this, null));
    }

    /** The server list the screen of [owner] shows; the same LiveData for every caller. */
    public final LiveData<AllServers2> getServers(androidx.lifecycle.LifecycleOwner owner) {
        // The field is filled from serversLiveData on the first call, so later calls skip the
        // copy.
        if (this.servers == null) {
            this.servers = this.serversLiveData;
        }
        return this.servers;
    }

    public final kotlinx.coroutines.channels.Channel<AllServers2> getServersChannel() {
        this.serversChannel.poll();
        return this.serversChannel;
    }

    public final kotlinx.coroutines.channels.Channel<Boolean> getLoadingChannel() {
        this.loadingChannel.poll();
        return this.loadingChannel;
    }
}
