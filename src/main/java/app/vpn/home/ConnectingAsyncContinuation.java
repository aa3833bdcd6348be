/*
 * Continuation for ConnectionRepository.connectingAsync2, holding the resumed result, a label and
 * two saved objects between suspensions. invokeSuspend re-enters that method with this object and
 * null for its other argument.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.ConnectionRepository", f = "ConnectionRepository.kt", l = 763, m = "connectingAsync2")
public final class ConnectingAsyncContinuation extends ContinuationImpl {

    public final ConnectionRepository repository;
    public Object result;
    public int label;
    public Object savedA;
    public Object savedB;

    public ConnectingAsyncContinuation(ConnectionRepository connectionRepository, Continuation completion) {
        super(completion);
        this.repository = connectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit: a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.repository.connectingAsync2(null, this);
    }
}
