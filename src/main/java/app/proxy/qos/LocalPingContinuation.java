/*
 * Resumption object for LocalPingServer.ping: each resume records the incoming result, flags label
 * and calls ping again with this object; this class never touches the public L$ and I$ slots.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.proxy.LocalPingServer", f = "LocalPingServer.kt", l = {102, 179}, m = "ping")
public final class LocalPingContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public int I$0;
    public int I$1;

    public final LocalPingServer owner;

    public LocalPingContinuation(LocalPingServer localPingServer, Continuation completion) {
        super(completion);
        this.owner = localPingServer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR leaves the low 31 bits alone, so label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.owner.ping(this);
    }
}
