/*
 * Suspend lambda taking two arguments whose result is the AllServers2 it was handed. Through
 * create, a new instance bound to the given completion stores that value in servers. invokeSuspend
 * returns it once the resume result has gone through CoroutineUtils.throwOnFailure. Through
 * invoke, no instance is made: the first argument is returned after the continuation passes its
 * not-null check.
 */
package app.location;

import com.miderex.vpnmaster.location.model.AllServers2;

import app.ads.CoroutineUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.location.LocationRepository$startUpdatingJob$1$1$4$1", f = "LocationRepository.kt", l = {}, m = "invokeSuspend")
public final class StartUpdatingServersLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Only create assigns this; the constructor leaves it null, and invokeSuspend would then
    // return null.
    public AllServers2 servers;

    public StartUpdatingServersLambda(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        StartUpdatingServersLambda startUpdatingServersLambda = new StartUpdatingServersLambda(completion);
        startUpdatingServersLambda.servers = (AllServers2) value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) startUpdatingServersLambda;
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
