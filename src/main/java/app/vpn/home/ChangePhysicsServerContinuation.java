/*
 * Continuation for VpnManager.changePhysicsVpnServerFromAnyWhere, holding the resumed result, a
 * label and two saved objects between suspensions. invokeSuspend re-enters that method with this
 * object and null for its other argument.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository", f = "VpnRepository.kt", l = 611, m = "changePhysicsVpnServerFromAnyWhere")
public final class ChangePhysicsServerContinuation extends ContinuationImpl {

    public final VpnManager repository;
    public Object result;
    public int label;
    public Object savedA;
    public Object savedB;

    public ChangePhysicsServerContinuation(VpnManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit: a label of 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.repository.changePhysicsVpnServerFromAnyWhere(null, this);
    }
}
