/*
 * A suspend lambda of two arguments that yields the AllServers2 value it is given. create builds a
 * new instance tied to the supplied completion and keeps the argument in servers. invokeSuspend
 * then passes its resume result to CoroutineUtils.throwOnFailure and returns that field. invoke
 * makes no new instance: it checks that the continuation is non-null and returns its first
 * argument directly.
 */
package app.location;

import com.miderex.vpnmaster.location.model.AllServers2;

import app.ads.CoroutineUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.location.LocationRepository$getAllServers$allServers$2$4$1", f = "LocationRepository.kt", l = {}, m = "invokeSuspend")
public final class AllServersSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // The constructor leaves this null and only create fills it, so invokeSuspend on an instance
    // built any other way returns null.
    public AllServers2 servers;

    public AllServersSuspendLambda(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        AllServersSuspendLambda allServersSuspendLambda = new AllServersSuspendLambda(completion);
        allServersSuspendLambda.servers = (AllServers2) value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) allServersSuspendLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        completion.getContext();
        AllServers2 allServers = (AllServers2) value;
        CoroutineUtils.throwOnFailure(kotlin.Unit.INSTANCE);
        return allServers;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        return this.servers;
    }
}
