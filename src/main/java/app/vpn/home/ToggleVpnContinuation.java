/*
 * Continuation for VpnManager.toggleVpn, holding the resumed result, a label and three saved
 * objects between suspensions. invokeSuspend re-enters toggleVpn with this object and null for its
 * other argument.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository", f = "VpnRepository.kt", l = {589, 589, 591, 601, 603, 604}, m = "toggleVpn")
public final class ToggleVpnContinuation extends ContinuationImpl {

    public final VpnManager repository;
    public Object result;
    public int label;
    public Object savedA;
    public Object savedB;
    public Object savedC;

    public ToggleVpnContinuation(VpnManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit: a label of 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.repository.toggleVpn(null, this);
    }
}
