/*
 * State holder for Guard.looper: on resume it records the value, sets the sign bit of label and
 * calls looper again with itself, without touching the L$, I$ or J$ slots.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.proxy.LocalProxyQosServer$Guard", f = "LocalProxyQosServer.kt", l = {611, 630, 630}, m = "looper")
public final class LocalProxyGuardLooperContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int I$0;
    public long J$0;
    public final Guard owner;

    public LocalProxyGuardLooperContinuation(Guard guard, Continuation completion) {
        super(completion);
        this.owner = guard;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The low bits stay as they were, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.looper(this);
    }
}
