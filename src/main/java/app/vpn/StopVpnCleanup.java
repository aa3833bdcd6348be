/*
 * Shuts down the service's QoS guard as the VPN stops, running as a suspend lambda in a scope
 * supplied by the caller. create stores that scope on a fresh instance, and invoke runs the body
 * at once. The body switches the prober's running flag off, then launches QosGuardCloseAction in
 * the same scope to finish the close. It returns Unit only when a guard existed, and null
 * otherwise.
 */
package app.vpn;

import app.proxy.qos.QosProber;
import app.proxy.qos.QosGuardCloseAction;
import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$stopVpn$2$2$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class StopVpnCleanup extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;

    // Outer stop coroutine; its outer.service holds the qosGuard to shut down.
    public final StopVpnCoroutine2 stopVpnCoroutine2;

    public StopVpnCleanup(StopVpnCoroutine2 stopVpnCoroutine2, Continuation completion) {
        super(2, completion);
        this.stopVpnCoroutine2 = stopVpnCoroutine2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        StopVpnCleanup stopVpnCleanup = new StopVpnCleanup(this.stopVpnCoroutine2, completion);
        stopVpnCleanup.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) stopVpnCleanup;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((StopVpnCleanup) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The scope bound in create is reused, so the close job is launched in the same scope this
        // lambda runs in.
        CoroutineScope coroutineScope = this.scope;
        QosProber qosProber = this.stopVpnCoroutine2.outer.service.qosGuard;
        Unit result = null;
        if (qosProber != null) {
            // Throws a null-parameter error if create was given a null scope.
            Intrinsics.checkNotNullParameter(coroutineScope, "scope");
            // The flag is cleared synchronously, before the close job starts, so it is already
            // false when this lambda returns.
            qosProber.running.getAndSet(false);
            // The close runs as a separate job, and this lambda does not wait for it to finish.
            CoroutineUtils.launch(coroutineScope, null, null, new QosGuardCloseAction(qosProber, null), 3, null);
            result = Unit.INSTANCE;
        }
        // null tells the caller that no guard was present to shut down.
        return result;
    }
}
