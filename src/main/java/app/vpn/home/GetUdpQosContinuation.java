/*
 * Keeps the state of a suspended VpnManager.getUdpQos call: two spilled objects, the resumed value
 * and a label. On resume, invokeSuspend stores the value, marks the label and re-enters getUdpQos
 * with this object so the call continues from its saved point.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository", f = "VpnRepository.kt", l = {254, 254}, m = "getUdpQos")
public final class GetUdpQosContinuation extends ContinuationImpl {
    public Object spilledObject0;
    public Object spilledObject1;
    public Object result;
    public int label;
    public final VpnManager repository;

    public GetUdpQosContinuation(VpnManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getUdpQos(null, this);
    }
}
