/*
 * A bound five-argument reference to QosProber.try2UpdateQosObservers. The generic invoke casts
 * its arguments to an observer callback, three Floats and a Boolean, and the typed invoke unboxes
 * them, forwards the call and returns Unit.
 */
package app.proxy.qos;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class QosObserverRef extends FunctionReferenceImpl implements Function5 {
    public QosObserverRef(QosProber qosGuard) {
        super(5, qosGuard, QosProber.class, "try2UpdateQosObservers", "try2UpdateQosObservers(Lkotlin/jvm/functions/Function4;FFFZ)V", 0);
    }

    public Unit invoke(Function4<? super Float, ? super Float, ? super Float, ? super Boolean, ? extends Unit> observer, Float first, Float second, Float third, Boolean flag) {
        ((QosProber) this.receiver).try2UpdateQosObservers(observer, first.floatValue(), second.floatValue(), third.floatValue(), flag.booleanValue());
        return Unit.INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object observer, Object first, Object second, Object third, Object flag) {
        return invoke((Function4<? super Float, ? super Float, ? super Float, ? super Boolean, ? extends Unit>) observer, (Float) first, (Float) second, (Float) third, (Boolean) flag);
    }
}
