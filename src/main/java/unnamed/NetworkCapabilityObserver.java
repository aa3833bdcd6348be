/*
 * Observes changes to a Network LiveData. Kind 0 restarts rewarded-ad loading when the new network
 * has a cellular, Wi-Fi, Ethernet or VPN transport. Kind 1 republishes the network as the
 * repository's currentNetwork. Kind 2 only requires the RegisterFactoryJob's owner to be non-null.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.vpn.BaseApp;
import app.ads.RewardedAdWrapper;
import app.datasource.net.InitialNetworkCollector;
import app.datasource.net.okhttp.ProtectedSocketFactory;
import app.datasource.net.okhttp.RegisterFactoryJob;

import java.util.Objects;

public final class NetworkCapabilityObserver<T> implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;

    public NetworkCapabilityObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // y1.q.b0
    public final void onChanged(Object obj) {
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4;
        int i = this.kind;
        NetworkCapabilities networkCapabilities = null;
        // Dispatch is an if-chain. Kinds other than 0, 1 and 2 throw a NullPointerException.
        if (i != 0) {
            if (i == 1) {
                // postValue can be called off the main thread; observers receive the value on the
                // main thread later.
                Network network = (Network) obj;
                ((InitialNetworkCollector) this.target).repository.currentNetwork.postValue(network);
            } else if (i == 2) {
                Network network2 = (Network) obj;
                ProtectedSocketFactory owner = ((RegisterFactoryJob) this.target).owner;
                ProtectedSocketFactory protectedSocketFactory = ProtectedSocketFactory.instance;
                // Throws a NullPointerException when the job's owner is null.
                Objects.requireNonNull(owner);
            } else {
                throw null;
            }
        } else {
            Network network3 = (Network) obj;
            // A null network produces no action.
            if (network3 != null) {
                ConnectivityManager connectivityManager = BaseApp.getConnectivityManager();
                // Without a ConnectivityManager, the capabilities stay null, every transport check
                // below is false, and nothing is loaded.
                if (connectivityManager != null) {
                    networkCapabilities = connectivityManager.getNetworkCapabilities(network3);
                }
                if (networkCapabilities != null) {
                    // Transport constants: 0 is cellular, 1 Wi-Fi, 3 Ethernet and 4 VPN. Bluetooth
                    // (2) is not checked.
                    z = networkCapabilities.hasTransport(0);
                } else {
                    z = false;
                }
                if (networkCapabilities != null) {
                    z2 = networkCapabilities.hasTransport(1);
                } else {
                    z2 = false;
                }
                if (networkCapabilities != null) {
                    z3 = networkCapabilities.hasTransport(3);
                } else {
                    z3 = false;
                }
                if (networkCapabilities != null) {
                    z4 = networkCapabilities.hasTransport(4);
                } else {
                    z4 = false;
                }
                if (z || z2 || z3 || z4) {
                    RewardedAdWrapper rewardedAdWrapper = (RewardedAdWrapper) this.target;
                    // retryCount is zeroed before the load signal is offered, so the count
                    // restarts for this network.
                    rewardedAdWrapper.retryCount = 0;
                    // offer does not suspend, and its result is ignored.
                    rewardedAdWrapper.loadEvents.offer(Boolean.TRUE);
                }
            }
        }
    }
}
