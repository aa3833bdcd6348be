/*
 * Resumption state for TrafficMonitor.looper: invokeSuspend keeps the value, sets the sign bit of
 * label and calls looper again with this object, never touching its six L$ slots.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.proxy.TrafficMonitor", f = "TrafficMonitor.kt", l = {110}, m = "looper")
public final class TrafficMonitorLooperContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;

    public final TrafficMonitor owner;

    public TrafficMonitorLooperContinuation(TrafficMonitor trafficMonitor, Continuation completion) {
        super(completion);
        this.owner = trafficMonitor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // label 2 becomes 0x80000002, because only the top bit changes.
        this.label |= Integer.MIN_VALUE;
        // Checked exceptions from looper pass through rethrow unchanged.
        try {
            return this.owner.looper(this);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
