package app.vpn.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

/**
 * Saved state for startVpnServiceFromAnyWhere: two local slots, the resume result and a label.
 */
@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository", f = "VpnRepository.kt", l = 689, m = "startVpnServiceFromAnyWhere")
public final class VpnStartContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final VpnManager vpnRepository;

    public VpnStartContinuation(VpnManager vpnRepository, Continuation continuation) {
        super(continuation);
        this.vpnRepository = vpnRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // With the sign bit set, the method resumes from this saved state.
        return this.vpnRepository.startVpnServiceFromAnyWhere(null, this);
    }
}
