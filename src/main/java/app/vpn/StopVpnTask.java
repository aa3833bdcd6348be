/*
 * Reports a stop reason to the service, but only when its current state allows it. The reason is
 * the value captured at construction. The check reads sessionPort, which RunningStateBroadcastTask
 * keeps at the latest running state. create copies the values into a scope-bound instance, and
 * invoke runs it at once.
 */
package app.vpn;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$IToyVpnServiceInterfaceImpl$stopVpn$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class StopVpnTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    // Passed to reportStopReason as the reason; it is never compared with sessionPort.
    public final int state;
    public final VpnServiceStub owner;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        StopVpnTask task = new StopVpnTask(owner, state, completion);
        task.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) task;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((StopVpnTask) (kotlin.coroutines.Continuation) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        BaseVpnService service = owner.service;
        int currentState = service.sessionPort;
        // Only states 0 and 2 let the report through. For example, sessionPort 1 returns Unit
        // without reporting, while 2 passes the captured value to reportStopReason.
        if (currentState != 2 && currentState != 0) {
            return Unit.INSTANCE;
        } else {
            service.reportStopReason(this.state);
            return Unit.INSTANCE;
        }
    }

    public StopVpnTask(VpnServiceStub owner, int state, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.state = state;
    }
}
