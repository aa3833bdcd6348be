/*
 * Holds the suspended state of DnsRelay.queryUdp between resumptions. The saved fields keep values
 * across a suspension, label records where to resume, and result receives the value the step was
 * waiting for.
 */
package app.dns;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.dns.Dns2Socks5Client", f = "Dns2Socks5Client.kt", l = 822, m = "concreteDnsJob")
public final class ConcreteDnsJobContinuation extends ContinuationImpl {
    public Object savedJ;
    public Object savedK;
    public Object savedG;
    public boolean savedQ;
    public Object savedH;
    public Object savedI;
    public int label;
    public Object result;
    public final DnsRelay client;

    /**
     * Sets the sign bit of label, then calls queryUdp again with null and false arguments and this
     * object. Besides those arguments, this object, with its saved fields, label and result, is
     * the only state handed over.
     */
    @Override
    public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.client.queryUdp(null, null, false, this);
    }

    public ConcreteDnsJobContinuation(DnsRelay dns2SocksClient, Continuation continuation) {
      super(continuation);
      this.client = dns2SocksClient;
    }
  }
