/*
 * Suspend lambda that passes a retrofit2.Response through unchanged. invoke returns the given
 * response at once. A copy built by create returns, from invokeSuspend, the response it was
 * created with. Its first parameter is a Response rather than a CoroutineScope, so create stores
 * that argument in service.
 */
package app.vpn.home;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.miderex.vpnmaster.home.ConnectionRepository$apiGetAllServers$4$4$1", f = "ConnectionRepository.kt", l = {}, m = "invokeSuspend")
public final class ConnectedServiceAction extends SuspendLambda implements Function2<retrofit2.Response, Continuation<? super retrofit2.Response>, Object> {

    public retrofit2.Response service;

    public ConnectedServiceAction(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ConnectedServiceAction action = new ConnectedServiceAction(completion);
        action.service = (retrofit2.Response) obj;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invoke(retrofit2.Response value, Continuation<? super retrofit2.Response> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        completion.getContext();
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        // The same Response object that came in is returned, not a new one.
        return value;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // This is the Response that create stored, or null if the object was built without going
        // through create.
        return this.service;
    }
}
