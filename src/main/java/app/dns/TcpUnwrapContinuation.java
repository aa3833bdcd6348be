/*
 * Carries the state of a suspended tcpUnwrap call on DnsClient: the result, a label, six object
 * slots, a byte and three ints. invokeSuspend resumes the call by handing itself back to
 * tcpUnwrap.
 */
package app.dns;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.dns.DnsOverSocks5", f = "DnsOverSocks5.kt", l = {79, 80, 81, 82, 83, 85, 89, 101}, m = "tcpUnwrap")
public final class TcpUnwrapContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public byte B$0;
    public int I$0;
    public int I$1;
    public int I$2;
    public final DnsClient this$0;

    public TcpUnwrapContinuation(DnsClient dnsClient, Continuation completion) {
        super(completion);
        this.this$0 = dnsClient;
    }

    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters tcpUnwrap with null arguments and this object
        // as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.tcpUnwrap(null, null, null, this);
    }
}
