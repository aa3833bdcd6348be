/*
 * Continuation holding the suspended state of QosProber.looper: a resume label, the incoming
 * result and three saved slots.
 */
package app.proxy.qos;

@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "com.miderex.core.proxy.QosGuard",
    f = "QosGuard.kt",
    l = {349},
    m = "looper"
)
public final class QosGuardLooperContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedFirst;
    public Object result;
    public int label;
    public Object savedSecond;
    public Object savedThird;
    public final QosProber guard;

    public QosGuardLooperContinuation(QosProber guard, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.guard = guard;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label flags a resume. looper is re-entered with a null argument and this
        // object, and it restores its state from these fields.
        this.label |= Integer.MIN_VALUE;
        return guard.looper(null, this);
    }
}
