/*
 * Receives callbacks from the VPN service and launches most of their handling as coroutines
 * instead of doing it inline. Traffic, state and connection-finished events go to the main
 * dispatcher; traffic samples reach the VpnManager's registered TrafficCallbacks through
 * OnTrafficUpdateAction. Host and real-time log events are launched in the BuryingPoint scope. QoS
 * results are handed directly to the pending request channel whose key matches the result's name.
 */
package app.vpn.home;

import app.analysis.AccessHostTask;
import app.analysis.BuryingPoint;
import app.analysis.CheckConnectionTask;
import app.vpn.VpnCallbackStub;
import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyQos;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.Iterator;
import java.util.List;

import app.ads.CoroutineUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class VpnTrafficCallback extends VpnCallbackStub {
    public final VpnManager repository;

    public VpnTrafficCallback(VpnManager repository) {
        super();
        this.repository = repository;
    }

    @Override
    public void onTraffic(Traffic traffic, Proxy proxy, long timestamp) {
        CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, null, new OnTrafficUpdateAction(this, timestamp, traffic, proxy, null), 2, null);
    }

    @Override
    public void onStateChanged(int state) {
        CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, null, new RunningStateChangeJob(this, state, null), 2, null);
    }

    @Override
    public void onConnectionFinished(Traffic traffic, Proxy proxy, int code, long timestamp) {
        CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, null,
            new ConnectionClosedTrafficJob(this, traffic, code, proxy, timestamp, null), 2, null);
        // connected is cleared at once on the calling thread, while the closed-connection job runs
        // later on the main dispatcher, so the flag is already false by the time that job can
        // start.
        this.repository.connected.getAndSet(false);
    }

    @Override
    public void onQosGet(String str, List<ProxyQos> list) {
        // A null name, a null list or an empty list is ignored, and nothing is offered.
        if (str != null && !(list == null || list.isEmpty())) {
            Iterator<Pair<String, kotlinx.coroutines.channels.Channel<List<ProxyQos>>>> iterator = this.repository.pendingRequests.iterator();
            Object found;
            // Linear search for the first pending pair whose first element equals str; if two
            // pairs share a name, only the first one receives the list.
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                Object next = iterator.next();
                if (Intrinsics.areEqual(((Pair) next).getFirst(), str)) {
                    found = next;
                    break;
                }
            }
            Pair pair = (Pair) found;
            if (pair != null) {
                kotlinx.coroutines.channels.SendChannel channel = (kotlinx.coroutines.channels.Channel) pair.getSecond();
                if (channel != null) {
                    // offer does not suspend: it returns false without delivering when the channel
                    // cannot take the list right away, and that result is ignored. A channel
                    // closed for sending makes it throw. The matched pair stays in
                    // pendingRequests.
                    channel.offer(list);
                }
            }
        }
    }

    @Override
    public void onLogHost(String str) {
        CoroutineUtils.launch(BuryingPoint.INSTANCE, null, null, new AccessHostTask(str, null), 3, null);
    }

    @Override
    public void onRealTimeLog(Traffic traffic, RealTimeTrafficLog realTimeTrafficLog, long timestamp, int code) {
        CoroutineUtils.launch(BuryingPoint.INSTANCE, null, null, new CheckConnectionTask(traffic, realTimeTrafficLog, timestamp, code, null), 3, null);
    }

}
