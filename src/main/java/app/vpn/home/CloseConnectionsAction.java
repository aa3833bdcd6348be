/*
 * Tells every registered traffic callback about a connection that has closed.
 * ConnectionClosedTrafficJob launches it on the main dispatcher, and it reads that job's traffic,
 * proxy, connection id and timestamp. It walks the repository's connectionIds map and passes those
 * four values to each callback. Entries whose callback is null are removed during the walk, so the
 * map drops stale registrations as it is read.
 */
package app.vpn.home;

import java.util.Iterator;
import java.util.Map;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository$atLeastOneRunningStateListener$1$onConnectionClosed$1$1", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class CloseConnectionsAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;
  public final ConnectionClosedTrafficJob outerListener;

  public CloseConnectionsAction(ConnectionClosedTrafficJob outerListener, Continuation completion) {
    super(2, completion);
    this.outerListener = outerListener;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    CloseConnectionsAction closeJob = new CloseConnectionsAction(this.outerListener, completion);
    closeJob.scope = (CoroutineScope) obj;
    return (Continuation<Unit>) (Continuation) closeJob;
  }

  @Override
  public final Object invoke(Object obj, Object completion) {
    Unit result = Unit.INSTANCE;
    Continuation<?> continuation = (Continuation<?>) completion;
    ConnectionClosedTrafficJob job = this.outerListener;
    continuation.getContext();
    CoroutineUtils.throwOnFailure(result);
    Map<Integer, TrafficCallback> vpnConnectionIds = job.outerListener.repository.connectionIds;
    Iterator<Map.Entry<Integer, TrafficCallback>> iterator = vpnConnectionIds.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<Integer, TrafficCallback> callback = iterator.next();
      if (callback.getValue() == null) {
        // Removal goes through the iterator so the entry can be deleted in the middle of the walk
        // and the loop can carry on.
        iterator.remove();
        continue;
      }
      TrafficCallback trafficCallback = callback.getValue();
      if (trafficCallback != null) {
        trafficCallback.onTrafficUpdate(job.traffic, job.proxy, job.connectionId, job.timestamp);
      }
    }
    return result;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineUtils.throwOnFailure(obj);
    Map<Integer, TrafficCallback> vpnConnectionIds = this.outerListener.outerListener.repository.connectionIds;
    Iterator<Map.Entry<Integer, TrafficCallback>> iterator = vpnConnectionIds.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<Integer, TrafficCallback> callback = iterator.next();
      if (callback.getValue() == null) {
        iterator.remove();
        continue;
      }
      TrafficCallback trafficCallback = callback.getValue();
      if (trafficCallback != null) {
        ConnectionClosedTrafficJob job2 = this.outerListener;
        trafficCallback.onTrafficUpdate(job2.traffic, job2.proxy, job2.connectionId, job2.timestamp);
      }
    }
    return Unit.INSTANCE;
  }
}
