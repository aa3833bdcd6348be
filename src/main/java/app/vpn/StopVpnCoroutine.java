/*
 * Coroutine body run while the VPN is stopping that switches the service's notification to a
 * "Disconnecting..." message with the main pending intent. create copies the owner into a new
 * instance bound to the given scope, and invoke creates one and runs it immediately.
 */
package app.vpn;

import android.app.PendingIntent;

import com.miderex.vpnmaster.AppVpnService;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$stopVpn$2$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class StopVpnCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public kotlinx.coroutines.CoroutineScope scope;
    public final StopVpnBlock owner;

    public StopVpnCoroutine(StopVpnBlock stopVpnBlock, Continuation continuation) {
        super(2, continuation);
        this.owner = stopVpnBlock;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        StopVpnCoroutine vpnCoroutine = new StopVpnCoroutine(this.owner, continuation);
        vpnCoroutine.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return vpnCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StopVpnCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption result is rethrown before the notification is touched.
        CoroutineUtils.throwOnFailure(obj);
        BaseVpnService vpnService = owner.service;
        // Both flags must be true; if either is false the body does nothing and just returns Unit.
        if (vpnService.enableNotification && vpnService.daemonNotification) {
            // The cast on the next call requires the service to be an AppVpnService at runtime,
            // otherwise it throws ClassCastException.
            PendingIntent pendingIntent = vpnService.mainPendingIntent;
            String message = "Disconnecting...";
            ((AppVpnService) vpnService).updateNotification(pendingIntent, message, true);
        }
        return Unit.INSTANCE;
    }
}
