/*
 * Reports a failure during the routing step of a settings change, making the service record stop
 * reason 32. create stores the exception on a new instance, invoke runs the body at once, and the
 * body reaches the service through the captured TunnelRoutingTask.
 */
package app.vpn;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$changeVpnSettings$2$4", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class ChangeSettingsErrorReporter extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    public Exception exception;

    // Source of the service that receives the stop reason.
    public final TunnelRoutingTask tunnelRoutingTask;

    public ChangeSettingsErrorReporter(TunnelRoutingTask tunnelRoutingTask, Continuation completion) {
        super(2, completion);
        this.tunnelRoutingTask = tunnelRoutingTask;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ChangeSettingsErrorReporter changeSettingsErrorReporter = new ChangeSettingsErrorReporter(this.tunnelRoutingTask, completion);
        // The stored exception must be an Exception; any other argument throws ClassCastException
        // here.
        changeSettingsErrorReporter.exception = (Exception) obj;
        return (Continuation<Unit>) (Continuation) changeSettingsErrorReporter;
    }

    @Override
    public final Object invoke(Exception exception, Continuation<? super Unit> completion) {
        return ((ChangeSettingsErrorReporter) (Continuation) create(exception, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        int state = BaseVpnService.stateCode;
        // Any exception, whatever its kind or message, produces this same call.
        this.tunnelRoutingTask.service.reportStopReason(32);
        return Unit.INSTANCE;
    }
}
