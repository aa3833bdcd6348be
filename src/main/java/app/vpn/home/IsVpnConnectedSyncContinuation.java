/*
 * Keeps the state of a suspended VpnManager.isVpnConnectedSync call: one spilled object, one
 * spilled boolean, the resumed value and a label. On resume, invokeSuspend stores the value, marks
 * the label and re-enters isVpnConnectedSync with this object so the call continues from its saved
 * point.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository", f = "VpnRepository.kt", l = 449, m = "isVpnConnectedSync")
public final class IsVpnConnectedSyncContinuation extends ContinuationImpl {
    public Object spilledObject0;
    public boolean spilledBoolean0;
    public Object result;
    public int label;
    public final VpnManager repository;

    public IsVpnConnectedSyncContinuation(VpnManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.repository.isVpnConnectedSync(false, this);
    }
}
