package app.proxy.qos;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference that forwards an observer, three floats and a flag to
 * QosGuard.try2UpdateQosObservers.
 */
public final class QosObserverRef extends FunctionReferenceImpl implements Function5<Function4<? super Float, ? super Float, ? super Float, ? super Boolean, ? extends Unit>, Float, Float, Float, Boolean, Unit> {
    public QosObserverRef(QosGuard qosGuard) {
        super(5, qosGuard, QosGuard.class, "try2UpdateQosObservers", "try2UpdateQosObservers(Lkotlin/jvm/functions/Function4;FFFZ)V", 0);
    }

    /**
     * Every argument is unboxed, so a null Float or Boolean throws NullPointerException before the
     * guard is reached.
     */
    @Override
    public Unit invoke(Function4<? super Float, ? super Float, ? super Float, ? super Boolean, ? extends Unit> observer, Float first, Float second, Float third, Boolean flag) {
        ((QosGuard) this.receiver).try2UpdateQosObservers(observer, first.floatValue(), second.floatValue(), third.floatValue(), flag.booleanValue());
        return Unit.INSTANCE;
    }
}
