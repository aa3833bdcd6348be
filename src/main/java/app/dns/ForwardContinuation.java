package app.dns;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Holds the locals of a suspended forwardPacket call across its suspension points.
 */
@DebugMetadata(c = "com.miderex.core.dns.Dns2Socks5Client", f = "Dns2Socks5Client.kt", l = {1041, 1044, 1048, 1060, 1065}, m = "forward")
public final class ForwardContinuation extends ContinuationImpl {
    public boolean savedS;
    public Object savedQ;
    public long savedT;
    public Object savedG;
    public Object savedH;
    public Object savedI;
    public Object savedR;
    public Object savedJ;
    public Object savedK;
    public int label;
    public Object result;
    public final DnsRelay client;

    @Override
    public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.client.forwardPacket(null, null, false, this);
    }

    public ForwardContinuation(DnsRelay client, Continuation continuation) {
      super(continuation);
      this.client = client;
    }
  }
