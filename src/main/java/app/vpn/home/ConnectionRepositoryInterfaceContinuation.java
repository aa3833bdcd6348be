package app.vpn.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

/**
 * Saved state for getInterfaceServer: seven local slots, the resume result and a label naming the
 * suspension point.
 */
@DebugMetadata(c = "com.miderex.vpnmaster.home.ConnectionRepository", f = "ConnectionRepository.kt", l = {998, 1009, 1056}, m = "getInterfaceServer")
public final class ConnectionRepositoryInterfaceContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public int label;
    public Object result;
    public final ConnectionRepository repository;

    public ConnectionRepositoryInterfaceContinuation(ConnectionRepository connectionRepository, Continuation continuation) {
        super(continuation);
        this.repository = connectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells getInterfaceServer that this call is a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getInterfaceServer(this);
    }
}
