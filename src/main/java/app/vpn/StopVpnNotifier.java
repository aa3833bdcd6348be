/*
 * Resets the service's notification to a "Tap to connect" state after the VPN stops, only when
 * both enableNotification and daemonNotification are on. It is built like the other stop lambdas:
 * create binds a scope to a new instance, invoke runs the body at once, and the body reads the
 * service through stopVpnCoroutine2.outer.
 */
package app.vpn;

import com.miderex.vpnmaster.AppVpnService;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$stopVpn$2$2$3", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class StopVpnNotifier extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;

    public final StopVpnCoroutine2 stopVpnCoroutine2;

    public StopVpnNotifier(StopVpnCoroutine2 stopVpnCoroutine2, Continuation completion) {
        super(2, completion);
        this.stopVpnCoroutine2 = stopVpnCoroutine2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        StopVpnNotifier stopVpnNotifier = new StopVpnNotifier(this.stopVpnCoroutine2, completion);
        stopVpnNotifier.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) stopVpnNotifier;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((StopVpnNotifier) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        int state = BaseVpnService.stateCode;
        BaseVpnService baseVpnService = this.stopVpnCoroutine2.outer.service;
        // Both flags must be true; if either is false the notification is left as it is and the
        // lambda still returns Unit.
        if (baseVpnService.enableNotification && baseVpnService.daemonNotification) {
            // The cast requires the running service to be an AppVpnService; any other
            // BaseVpnService subclass throws ClassCastException here. mainPendingIntent is passed
            // as the notification's pending intent.
            BaseVpnService.updateNotification$default((AppVpnService) baseVpnService, baseVpnService.mainPendingIntent, "Tap to connect", false, 4, null);
        }
        return Unit.INSTANCE;
    }
}
