/*
 * Lifecycle observer whose action depends on type, with owner cast to match. Type 0 forwards a
 * TRUE value as a new event on the ads repository. Type 1 applies a Boolean to every app in a
 * ProxyAppAdapter and redraws the list.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.miderex.vpnmaster.home.model.AppInfo;

import kotlin.jvm.internal.Intrinsics;

import app.ads.AdsRepositoryInit;
import app.proxyfilter.adapter.ProxyAppAdapter;

public final class AppProxyObserver<T> implements Observer {
    public final int type;
    public final Object owner;

    public AppProxyObserver(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                // areEqual accepts null, so FALSE and null are both ignored. Each TRUE posts a
                // fresh Object.
                if (Intrinsics.areEqual((Boolean) obj, Boolean.TRUE)) {
                    ((AdsRepositoryInit) this.owner).repository.events.postValue(new Object());
                    return;
                }
                return;
            case 1:
                // A null value throws on unboxing. The flags are changed in place on every app,
                // then the adapter is notified once.
                Boolean bool = (Boolean) obj;
                for (AppInfo appInfo : ((ProxyAppAdapter) this.owner).apps) {
                    // notUsingProxy is set to the inverse of the value, so TRUE marks every app as
                    // using the proxy.
                    appInfo.setNotUsingProxy(!bool.booleanValue());
                }
                ((ProxyAppAdapter) this.owner).notifyDataSetChanged();
                return;
            default:
                throw null;
        }
    }
}
