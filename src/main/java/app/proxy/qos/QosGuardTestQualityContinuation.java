/*
 * Suspended state of QosProber.testQuality, with eleven object slots and three int slots that this
 * class never reads. On resume it saves the value, flags label and re-enters testQuality with null
 * for its first three arguments.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.proxy.QosGuard", f = "QosGuard.kt", l = {384}, m = "testQuality")
public final class QosGuardTestQualityContinuation extends ContinuationImpl {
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
    public int I$2;
    public final QosProber owner;

    public QosGuardTestQualityContinuation(QosProber qosGuard, Continuation completion) {
        super(completion);
        this.owner = qosGuard;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the low bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.testQuality(null, null, null, this);
    }
}
