/*
 * Keeps the state of a suspended VpnManager.connectVpn call between resumptions: spilled locals,
 * the value delivered on resume and a label marking where the call stopped. The repository field
 * ties it to the instance whose method it re-enters.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository", f = "VpnRepository.kt", l = {904, 904, 906}, m = "connectVpn")
public final class ConnectVpnContinuation extends ContinuationImpl {
    public Object spilledObject0;
    public Object spilledObject1;
    public Object spilledObject2;
    public Object spilledObject3;
    public boolean spilledBoolean0;
    public boolean spilledBoolean1;
    public Object result;
    public int label;
    public final VpnManager repository;

    public ConnectVpnContinuation(VpnManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-entering connectVpn with this object lets the method read label and the spilled
        // fields and carry on from the point where it suspended.
        return this.repository.connectVpn(null, null, null, false, false, this);
    }
}
