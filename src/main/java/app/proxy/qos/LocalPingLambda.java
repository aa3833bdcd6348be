/*
 * A two-argument suspend lambda that takes a Unit and a continuation and finishes with Unit.
 * invoke returns Unit directly without calling create, while create followed by invokeSuspend
 * reaches the same Unit by the resume path.
 */
package app.proxy.qos;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.miderex.core.proxy.LocalPingServer$ping$4$1$1", f = "LocalPingServer.kt", l = {}, m = "invokeSuspend")
public final class LocalPingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Unit value;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The context is fetched and discarded; a null completion has already thrown on the check
        // above.
        completion.getContext();
        Unit argument = (Unit) obj;
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes through CoroutineUtils.throwOnFailure before the fixed Unit result
        // is returned, so whatever that check raises leaves from here instead.
        CoroutineUtils.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public LocalPingLambda(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        LocalPingLambda lambda = new LocalPingLambda(completion);
        lambda.value = (Unit) obj;
        return (Continuation<Unit>) (Continuation) lambda;
    }
}
