/*
 * Handles a failure to start the local servers by reporting stop reason 32 to the service. create
 * takes the failure from its first argument, and invoke runs the copy at once.
 */
package app.vpn;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$startLocalServersIfPossible$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class StartLocalServersErrorTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filled by create, which casts its first argument to Exception, so a value of any other type
    // makes create throw ClassCastException.
    public Exception failure;

    public final BaseVpnService service;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        StartLocalServersErrorTask task = new StartLocalServersErrorTask(service, completion);
        task.failure = (Exception) value;
        return (Continuation<Unit>) (Continuation) task;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((StartLocalServersErrorTask) (kotlin.coroutines.Continuation) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        BaseVpnService target = service;
        // Every failure reports the same reason, 32, whatever exception was passed in.
        target.reportStopReason(32);
        return Unit.INSTANCE;
    }

    public StartLocalServersErrorTask(BaseVpnService service, Continuation completion) {
        super(2, completion);
        this.service = service;
    }
}
