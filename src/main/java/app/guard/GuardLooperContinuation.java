/*
 * Holds the suspended state of GuardedProcess.looper. Saved locals sit in the L$, I$ and J$
 * fields, label records the step reached and result holds the value delivered when the coroutine
 * resumes.
 */
package app.guard;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.core.guard.GuardedProcessPool$Guard", f = "GuardedProcessPool.kt", l = {132, 144, 151, 151}, m = "looper")
public final class GuardLooperContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public int I$0;
    public int I$1;
    public long J$0;
    public final GuardedProcess guard;

    public GuardLooperContinuation(GuardedProcess guardedProcess, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.guard = guardedProcess;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption before re-entering the suspended method.
        this.label |= Integer.MIN_VALUE;
        // Re-enters looper with this object as its continuation and null for the other argument.
        return this.guard.looper(null, this);
    }
}
