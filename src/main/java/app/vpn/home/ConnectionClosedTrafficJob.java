/*
 * Handles a closed VPN connection in two launched steps. It holds the closed connection's traffic,
 * proxy, id and timestamp. invokeSuspend starts DisconnectEndLogJob in the BuryingPoint scope with
 * the traffic and id. It then launches CloseConnectionsAction on the main dispatcher, which reads
 * these same fields to notify each traffic callback. Both launches return at once, so this job
 * does not wait for either step to finish.
 */
package app.vpn.home;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;

import app.ads.CoroutineUtils;
import app.analysis.BuryingPoint;
import app.analysis.DisconnectEndLogJob;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository$atLeastOneRunningStateListener$1$onConnectionClosed$1", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class ConnectionClosedTrafficJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Traffic traffic;
  public final Proxy proxy;
  public CoroutineScope scope;
  public final int connectionId;
  public final VpnTrafficCallback outerListener;
  public final long timestamp;

  public ConnectionClosedTrafficJob(VpnTrafficCallback outerListener, Traffic traffic, int connectionId, Proxy proxy, long timestamp, Continuation completion) {
    super(2, completion);
    this.outerListener = outerListener;
    this.traffic = traffic;
    this.connectionId = connectionId;
    this.proxy = proxy;
    this.timestamp = timestamp;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    ConnectionClosedTrafficJob closeJob = new ConnectionClosedTrafficJob(this.outerListener, this.traffic, this.connectionId, this.proxy, this.timestamp, completion);
    closeJob.scope = (CoroutineScope) obj;
    return (Continuation<Unit>) (Continuation) closeJob;
  }

  @Override
  public final Object invoke(Object obj, Object completion) {
    // invoke makes a fresh copy bound to the given scope, runs its body straight away and returns
    // Unit.
    ConnectionClosedTrafficJob closeJob = (ConnectionClosedTrafficJob) (Object) create(obj, (Continuation) completion);
    Unit result = Unit.INSTANCE;
    closeJob.invokeSuspend(result);
    return result;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineUtils.throwOnFailure(obj);
    // Only the traffic and connection id go to the log job; the proxy and timestamp are used only
    // by the callback step.
    CoroutineUtils.launch(BuryingPoint.INSTANCE, null, null,
            new DisconnectEndLogJob(this.traffic, this.connectionId, null), 3, null);
    CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null,
            new CloseConnectionsAction(this, null), 2, null);
    return Unit.INSTANCE;
  }
}
