/*
 * Continuation holding the suspended state of LocalProxyQosServer.forwardHttp: a resume label, the
 * incoming result, six object slots and one long slot.
 */
package app.proxy.qos;

@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "com.miderex.core.proxy.LocalProxyQosServer",
    f = "LocalProxyQosServer.kt",
    l = {688, 691, 695},
    m = "forwardHttp"
)
public final class ForwardHttpContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Object savedFirst;
    public Object savedSecond;
    public Object savedThird;
    public Object savedFourth;
    public Object savedFifth;
    public Object savedSixth;
    public long savedLong;
    public final LocalProxyQosServer proxy;

    public ForwardHttpContinuation(LocalProxyQosServer proxy, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.proxy = proxy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit set on label marks this object as a resume. forwardHttp is re-entered with
        // null arguments, so it takes its state from these fields.
        this.label |= Integer.MIN_VALUE;
        return proxy.forwardHttp(null, null, null, null, this);
    }
}
