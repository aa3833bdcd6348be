package app.vpn.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

/**
 * Saved state for replaceOtherVpnServiceInternal across suspensions: two local slots, the resume
 * result and a label.
 */
@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository", f = "VpnRepository.kt", l = {1147, 1147}, m = "replaceOtherVpnServiceInternal")
public final class VpnReplaceContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final VpnManager vpnRepository;

    public VpnReplaceContinuation(VpnManager vpnRepository, Continuation continuation) {
        super(continuation);
        this.vpnRepository = vpnRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so the method continues from this saved state.
        this.label |= Integer.MIN_VALUE;
        return this.vpnRepository.replaceOtherVpnServiceInternal(null, this);
    }
}
