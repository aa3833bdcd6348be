/*
 * Suspended state of Tun2SocksServer.sendFd: on resume it saves the value, sets the sign bit of
 * label and calls sendFd again with null for its first argument and this object, leaving the L$
 * and I$ slots untouched.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.proxy.Tun2SocksServer", f = "Tun2SocksServer.kt", l = {91}, m = "sendFd")
public final class Tun2SocksSendFdContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int I$0;

    public final Tun2SocksServer owner;

    public Tun2SocksSendFdContinuation(Tun2SocksServer tun2SocksServer, Continuation completion) {
        super(completion);
        this.owner = tun2SocksServer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The low bits stay intact, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendFd(null, this);
    }
}
