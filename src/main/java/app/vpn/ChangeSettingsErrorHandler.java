/*
 * Handles an exception raised while VPN settings change by having the owning service report stop
 * reason 32. It is a two-argument suspend lambda over Exception. create binds the exception to a
 * fresh instance, and invoke runs the body straight away.
 */
package app.vpn;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$changeVpnSettings$1$2", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class ChangeSettingsErrorHandler extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    public Exception exception;

    // Gives the lambda the service whose reportStopReason is called.
    public final SettingsChangeTask settingsChangeTask;

    public ChangeSettingsErrorHandler(SettingsChangeTask settingsChangeTask, Continuation completion) {
        super(2, completion);
        this.settingsChangeTask = settingsChangeTask;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ChangeSettingsErrorHandler changeSettingsErrorHandler = new ChangeSettingsErrorHandler(this.settingsChangeTask, completion);
        // create casts its first argument, so anything other than an Exception fails here with
        // ClassCastException.
        changeSettingsErrorHandler.exception = (Exception) obj;
        return (Continuation<Unit>) (Continuation) changeSettingsErrorHandler;
    }

    @Override
    public final Object invoke(Exception exception, Continuation<? super Unit> completion) {
        return ((ChangeSettingsErrorHandler) (Continuation) create(exception, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        int state = BaseVpnService.stateCode;
        // The exception is not inspected, so every failure reports the same constant reason.
        this.settingsChangeTask.service.reportStopReason(32);
        return Unit.INSTANCE;
    }
}
