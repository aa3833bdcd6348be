/*
 * Continuation for VpnManager.syncVpnStatus, holding the resumed result, a label, a saved boolean
 * and one saved argument between suspensions. invokeSuspend re-enters syncVpnStatus with false and
 * this object.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository", f = "VpnRepository.kt", l = {520, 528, 528}, m = "syncVpnStatus")
public final class SyncVpnStatusContinuation extends ContinuationImpl {

    public final VpnManager repository;
    public Object result;
    public int label;
    public boolean enabled;
    public Object savedArg;

    public SyncVpnStatusContinuation(VpnManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit: a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncVpnStatus(false, this);
    }
}
