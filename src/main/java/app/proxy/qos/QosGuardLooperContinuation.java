package app.proxy.qos;

@d2.s.r.a.e(
    c = "com.miderex.core.proxy.QosGuard",
    f = "QosGuard.kt",
    l = {349},
    m = "looper"
)
public final class QosGuardLooperContinuation extends d2.s.r.a.c {
    public Object savedFirst;
    public Object result;
    public int label;
    public Object savedSecond;
    public Object savedThird;
    public final QosGuard guard;

    public QosGuardLooperContinuation(QosGuard guard, d2.s.g completion) {
        super(completion);
        this.guard = guard;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // result and the top bit of label are set before looper is re-entered with this object, so
        // the call can read both.
        this.label |= Integer.MIN_VALUE;
        return guard.looper(null, this);
    }
}
