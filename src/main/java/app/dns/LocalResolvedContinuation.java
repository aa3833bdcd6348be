/*
 * Keeps the state of DnsRelay.resolveHost across suspensions. savedR holds a boolean and the other
 * saved fields hold references; label marks the resume point and result holds the value the step
 * awaited.
 */
package app.dns;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.dns.Dns2Socks5Client", f = "Dns2Socks5Client.kt", l = {604, 652}, m = "localResolved")
public final class LocalResolvedContinuation extends ContinuationImpl {
    public boolean savedR;
    public Object savedG;
    public Object savedH;
    public Object savedI;
    public Object savedQ;
    public Object savedJ;
    public Object savedK;
    public int label;
    public Object result;
    public final DnsRelay client;

    // Sets the sign bit of label and calls resolveHost again with four nulls, false and this
    // object. Apart from those arguments, this object's saved fields, label and result are the
    // only state handed over.
    @Override
    public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.client.resolveHost(null, null, null, null, false, this);
    }

    public LocalResolvedContinuation(DnsRelay client, Continuation continuation) {
      super(continuation);
      this.client = client;
    }
  }
