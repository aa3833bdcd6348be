/*
 * A two-argument suspend lambda that hands back the boolean it is given. invoke unboxes and
 * reboxes its first argument directly, while create stores it in value for invokeSuspend to
 * return, so true in gives true out on both paths.
 */
package app.proxy.qos;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.miderex.core.proxy.LocalProxyQosServer$testQos$6$1$1", f = "LocalProxyQosServer.kt", l = {}, m = "invokeSuspend")
public final class LocalProxyTestQosLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean value;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        completion.getContext();
        // A null first argument throws NullPointerException on unboxing, after the completion
        // check has passed.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Boolean valueOf = Boolean.valueOf(booleanValue);
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        return valueOf;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Any failure carried by the resume value surfaces through throwOnFailure before value is
        // read.
        CoroutineUtils.throwOnFailure(obj);
        return Boolean.valueOf(this.value);
    }

    public LocalProxyTestQosLambda(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        LocalProxyTestQosLambda lambda = new LocalProxyTestQosLambda(completion);
        lambda.value = ((Boolean) obj).booleanValue();
        return (Continuation<Unit>) (Continuation) lambda;
    }
}
