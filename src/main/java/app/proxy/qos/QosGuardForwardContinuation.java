/*
 * Holds the suspended state of QosProber.forward; each resume saves the value, flags label and
 * calls forward again with null for its first three arguments and this object as the continuation.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.proxy.QosGuard", f = "QosGuard.kt", l = {116, 119, 122, 132, 136}, m = "forward")
public final class QosGuardForwardContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public long J$0;

    public final QosProber owner;

    public QosGuardForwardContinuation(QosProber qosGuard, Continuation completion) {
        super(completion);
        this.owner = qosGuard;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only the top bit, so label 4 becomes 0x80000004.
        this.label |= Integer.MIN_VALUE;
        return this.owner.forward(null, null, null, this);
    }
}
