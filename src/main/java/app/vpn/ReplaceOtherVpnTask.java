/*
 * Starts the replace-other-VPN flow when the service is idle. create binds a copy to the scope and
 * invoke runs it at once. invokeSuspend reads sessionPort, which RunningStateBroadcastTask sets to
 * the latest running state. Only when that value is 0 does it launch a ReplaceOtherVpnCoroutine in
 * GlobalScope, handing over the service's monitorScope.
 */
package app.vpn;

import kotlinx.coroutines.GlobalScope;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$IToyVpnServiceInterfaceImpl$replaceOtherVpn$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class ReplaceOtherVpnTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final VpnServiceStub owner;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ReplaceOtherVpnTask task = new ReplaceOtherVpnTask(owner, completion);
        task.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) task;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ReplaceOtherVpnTask) (kotlin.coroutines.Continuation) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the state is checked.
        CoroutineUtils.throwOnFailure(result);
        BaseVpnService service = owner.service;
        // Any nonzero state, such as 2, skips the launch, so calls made while a session is running
        // start nothing new.
        if (service.sessionPort == 0) {
            // Because it runs in GlobalScope, the new coroutine is not cancelled when this task's
            // scope is cancelled.
            CoroutineUtils.launch(GlobalScope.INSTANCE, service.monitorScope, null, new ReplaceOtherVpnCoroutine(service, null), 2, null);
        }

        return Unit.INSTANCE;
    }

    public ReplaceOtherVpnTask(VpnServiceStub owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }
}
