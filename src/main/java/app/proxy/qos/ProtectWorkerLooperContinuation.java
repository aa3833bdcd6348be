/*
 * Resumption state for ProtectWorker.looper: invokeSuspend records the value, sets the sign bit of
 * label and calls looper again with this object, and this class leaves the seven L$ slots alone.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.proxy.ProtectWorker", f = "ProtectWorker.kt", l = {95}, m = "looper")
public final class ProtectWorkerLooperContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public final ProtectWorker owner;

    public ProtectWorkerLooperContinuation(ProtectWorker protectWorker, Continuation completion) {
        super(completion);
        this.owner = protectWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The lower bits are kept, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // Checked exceptions out of looper reach the caller unchanged through rethrow, though
        // invokeSuspend declares none.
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
