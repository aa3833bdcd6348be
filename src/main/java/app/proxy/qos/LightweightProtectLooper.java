/*
 * Continuation object for LightweightProtectWorker.looper. On resume, invokeSuspend stores the
 * result and calls looper again with this same object. The public L$ slots are left to outside
 * code, since this class never reads them.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.proxy.LightweightProtectWorker", f = "LightweightProtectWorker.kt", l = {71}, m = "looper")
public final class LightweightProtectLooper extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public final LightweightProtectWorker owner;

    public LightweightProtectLooper(LightweightProtectWorker owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit and keeps the low bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // Checked exceptions thrown by looper pass out unchanged through rethrow.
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
