/*
 * Turns a running-state code from the VPN traffic listener into repository updates. invokeSuspend
 * switches on the code: codes 0, 4 and 6 clear the connected flag. Each of 0, 2, 4, 5 and 6 posts
 * to the start, connect or error events. Any other code changes nothing.
 */
package app.vpn.home;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository$atLeastOneRunningStateListener$1$onRunningStateChange$1", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class RunningStateChangeJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final int state;
  public CoroutineScope scope;
  public final VpnTrafficCallback outerListener;

  public RunningStateChangeJob(VpnTrafficCallback outerListener, int state, Continuation completion) {
    super(2, completion);
    this.outerListener = outerListener;
    this.state = state;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    RunningStateChangeJob stateChangeJob = new RunningStateChangeJob(this.outerListener, this.state, completion);
    stateChangeJob.scope = (CoroutineScope) obj;
    return (Continuation<Unit>) (Continuation) stateChangeJob;
  }

  @Override
  public final Object invoke(Object obj, Object completion) {
    Continuation<?> completion1 = (Continuation<?>) completion;
    RunningStateChangeJob stateChangeJob = new RunningStateChangeJob(this.outerListener, this.state, completion1);
    stateChangeJob.scope = (CoroutineScope) obj;
    Unit result = Unit.INSTANCE;
    stateChangeJob.invokeSuspend(result);
    return result;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineUtils.throwOnFailure(obj);
    switch (this.state) {
      case 0:
        this.outerListener.repository.connected.getAndSet(false);
        this.outerListener.repository.getStartEvents().post(Boolean.TRUE);
        break;
      // Code 2 posts TRUE to the connect events, then resets connectedSignal before posting TRUE
      // to it. It leaves the connected flag as it is.
      case 2:
        this.outerListener.repository.getConnectEvents().post(Boolean.TRUE);
        VpnManager repository = this.outerListener.repository;
        repository.connectedSignal.reset();
        repository.connectedSignal.post(Boolean.TRUE);
        break;
      // Codes 4 and 6 both clear the flag but post FALSE to different streams: the connect events
      // for 4, the error events for 6.
      case 4:
        this.outerListener.repository.connected.getAndSet(false);
        this.outerListener.repository.getConnectEvents().post(Boolean.FALSE);
        break;
      // Code 5 posts TRUE to the error events and leaves the connected flag unchanged.
      case 5:
        this.outerListener.repository.getErrorEvents().post(Boolean.TRUE);
        break;
      case 6:
        this.outerListener.repository.connected.getAndSet(false);
        this.outerListener.repository.getErrorEvents().post(Boolean.FALSE);
        break;
    }
    return Unit.INSTANCE;
  }
}
