/*
 * Holds the suspended state of VpnManager.stopVpnService between resumptions: its saved objects,
 * retryCount, label and the last result.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository", f = "VpnRepository.kt", l = {1058, 1058}, m =
        "stopVpnService")
public final class StopVpnServiceContinuation extends ContinuationImpl {
  public Object savedState1;
  public Object savedState2;
  public int retryCount;
  public int label;
  public Object result;
  public final VpnManager vpnRepository;

  public StopVpnServiceContinuation(VpnManager vpnRepository, Continuation completion) {
    super(completion);
    this.vpnRepository = vpnRepository;
  }

  // On resume, stores the result and sets the sign bit of label, which tells stopVpnService it is
  // resuming with this object rather than starting a fresh call. It then re-enters that method.
  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.vpnRepository.stopVpnService(null, 0, this);
  }
}
