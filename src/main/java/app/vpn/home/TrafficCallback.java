package app.vpn.home;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;

public interface TrafficCallback {
    void onMessage(String str);

    /**
     * The int and Traffic parameters swap places between onTrafficStats and onTrafficUpdate, so
     * check the order at each call.
     */
    void onTrafficStats(int i, Traffic traffic, Proxy proxy, long j);

    void onTrafficUpdate(Traffic traffic, Proxy proxy, int i, long j);
}
