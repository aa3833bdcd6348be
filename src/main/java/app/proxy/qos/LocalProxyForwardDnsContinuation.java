/*
 * Carries the suspended state of LocalProxyQosServer.forwardDnsQuery. A resume stores the result,
 * flags label and re-enters forwardDnsQuery with null for its three leading arguments and this
 * object last, without touching the L$ and J$ slots.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.proxy.LocalProxyQosServer", f = "LocalProxyQosServer.kt", l = {424, 427, 431, 443, 448}, m = "forwardDnsQuery")
public final class LocalProxyForwardDnsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public long J$0;

    public final LocalProxyQosServer owner;

    public LocalProxyForwardDnsContinuation(LocalProxyQosServer localProxyQosServer, Continuation completion) {
        super(completion);
        this.owner = localProxyQosServer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.owner.forwardDnsQuery(null, null, null, this);
    }
}
