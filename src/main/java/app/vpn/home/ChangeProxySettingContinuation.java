/*
 * Continuation for VpnManager.changeVpnProxySetting, holding the resumed result, a label and three
 * saved objects between suspensions. invokeSuspend re-enters that method with this object and null
 * for both other arguments.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository", f = "VpnRepository.kt", l = {1134, 1134}, m = "changeVpnProxySetting")
public final class ChangeProxySettingContinuation extends ContinuationImpl {

    public final VpnManager repository;
    public Object result;
    public int label;
    public Object savedA;
    public Object savedB;
    public Object savedC;

    public ChangeProxySettingContinuation(VpnManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit: a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.repository.changeVpnProxySetting(null, null, this);
    }
}
