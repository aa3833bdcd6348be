/*
 * Suspended state of LocalProxyQosServer.testQos, with eleven object slots, two int slots and one
 * boolean slot that this class never reads. invokeSuspend saves the resume value, flags label and
 * re-enters testQos with this object.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.proxy.LocalProxyQosServer", f = "LocalProxyQosServer.kt", l = {314, 857, 870}, m = "testQos")
public final class LocalProxyTestQosContinuation extends ContinuationImpl {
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
    public Object L$9;
    public Object L$10;
    public int I$0;
    public int I$1;
    public boolean Z$0;
    public final LocalProxyQosServer owner;

    public LocalProxyTestQosContinuation(LocalProxyQosServer localProxyQosServer, Continuation completion) {
        super(completion);
        this.owner = localProxyQosServer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets just the top bit and keeps the lower bits, so label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.testQos(this);
    }
}
