/*
 * Keeps the state of Socks5Client.negotiate while it is suspended. savedU holds a byte and savedV
 * an int, and the other saved fields hold references; label marks the resume point and result
 * takes the awaited value.
 */
package app.dns;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.dns.HttpOverSocks5", f = "HttpOverSocks5.kt", l = {146, 147, 148, 149, 150, 152, 157}, m = "tcpUnwrap")
public final class TcpUnwrapContinuation2 extends ContinuationImpl {
    public Object savedQ;
    public Object savedG;
    public Object savedH;
    public Object savedI;
    public Object savedR;
    public Object savedJ;
    public Object savedS;
    public Object savedT;
    public Object savedK;
    public byte savedU;
    public int savedV;
    public int label;
    public Object result;
    public final Socks5Client tunnel;

    // Sets the sign bit of label and calls negotiate again with three nulls and this object.
    // Besides the nulls, this object's saved fields, label and result are the only state handed
    // over.
    @Override
    public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.tunnel.negotiate(null, null, null, this);
    }

    public TcpUnwrapContinuation2(Socks5Client tunnel, Continuation continuation) {
      super(continuation);
      this.tunnel = tunnel;
    }
  }
