package app.dns;

@d2.s.r.a.e(c = "com.miderex.core.dns.Dns2Socks5Client", f = "Dns2Socks5Client.kt", l = {307, 319}, m = "resolve")
public final class ResolveContinuation extends d2.s.r.a.c {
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

    public ResolveContinuation(DnsRelay dnsRelay, d2.s.g completion) {
        super(completion);
        this.client = dnsRelay;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // Marks the call as a resumption before re-entering the suspended method.
        this.label |= Integer.MIN_VALUE;
        return this.client.resolve(0L, null, this);
    }
}
