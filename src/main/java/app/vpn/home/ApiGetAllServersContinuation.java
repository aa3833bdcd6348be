/*
 * Continuation object for ConnectionRepository.apiGetAllServers, with room for the resumed result,
 * a label, seven saved objects, three longs and an index that the suspend function can keep across
 * its suspensions. Resuming goes through invokeSuspend, which records the incoming value and
 * re-enters apiGetAllServers with this object.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.ConnectionRepository", f = "ConnectionRepository.kt", l = 1292, m = "apiGetAllServers")
public final class ApiGetAllServersContinuation extends ContinuationImpl {

    public final ConnectionRepository repository;
    public Object result;
    public int label;
    public Object savedA;
    public Object savedB;
    public long timeC;
    public Object savedC;
    public Object savedD;
    public int index;
    public Object savedE;
    public long timeA;
    public Object savedF;
    public long timeB;
    public Object savedG;


    public ApiGetAllServersContinuation(ConnectionRepository connectionRepository, Continuation completion) {
        super(completion);
        this.repository = connectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so a label of 2 becomes 0x80000002
        // and its low bits stay readable.
        this.label |= Integer.MIN_VALUE;
        return this.repository.apiGetAllServers(this);
    }
}
