/*
 * Writes a setting onto the service class and forwards it to the service. invokeSuspend stores the
 * enabled flag in the static BaseVpnService.isDebugMode, which every service instance shares. It
 * then launches a SettingsChangeTask on the owner's service with both enabled and forced. create
 * copies the captured values into a scope-bound instance, and invoke runs it at once.
 */
package app.vpn;

import java.util.Objects;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$IToyVpnServiceInterfaceImpl$smoothCasting$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class SmoothCastingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    public final boolean enabled;
    public final boolean forced;
    public final VpnServiceStub owner;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        SmoothCastingTask task = new SmoothCastingTask(owner, enabled, forced, completion);
        task.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) task;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SmoothCastingTask) (kotlin.coroutines.Continuation) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the static flag is written.
        CoroutineUtils.throwOnFailure(result);
        boolean enabledValue;
        // The static write comes before the null check below, so it takes effect even when the
        // owner has no service.
        BaseVpnService.isDebugMode = enabledValue = this.enabled;
        BaseVpnService service = owner.service;
        boolean forcedValue = forced;
        // A null service throws NullPointerException, and no SettingsChangeTask is launched.
        Objects.requireNonNull(service);
        service.launchInScope(new SettingsChangeTask(service, enabledValue, forcedValue, null));
        return Unit.INSTANCE;
    }

    public SmoothCastingTask(VpnServiceStub owner, boolean enabled, boolean forced, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.enabled = enabled;
        this.forced = forced;
    }
}
