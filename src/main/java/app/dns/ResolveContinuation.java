/*
 * Holds the suspended state of the relay's resolve call. Saved locals sit in the L$ and J$ fields,
 * label records the step reached and result holds the value delivered on resumption. invokeSuspend
 * hands control back to resolve with this object.
 */
package app.dns;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.core.dns.Dns2Socks5Client", f = "Dns2Socks5Client.kt", l = {307, 319}, m = "resolve")
public final class ResolveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public long J$0;
    public final DnsRelay client;

    public ResolveContinuation(DnsRelay dnsRelay, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.client = dnsRelay;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption before re-entering the suspended method.
        this.label |= Integer.MIN_VALUE;
        // Re-enters resolve with this object as its continuation, passing 0L and null for the
        // other two arguments.
        return this.client.resolve(0L, null, this);
    }
}
