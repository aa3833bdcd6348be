/*
 * Shows a "Connecting..." notification as one step of the service's replace-other-VPN flow. create
 * binds a copy to the scope, invoke runs it at once, and invokeSuspend posts the notification with
 * the service's main pending intent. It does so only when both enableNotification and
 * daemonNotification are true.
 */
package app.vpn;

import android.app.PendingIntent;

import com.miderex.vpnmaster.AppVpnService;

import java.util.Objects;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$replaceOtherVpn$1$8", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class ConnectingNotifyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    public final ReplaceOtherVpnCoroutine owner;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ConnectingNotifyTask task = new ConnectingNotifyTask(owner, completion);
        task.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) task;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ConnectingNotifyTask) (kotlin.coroutines.Continuation) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the service flags are read.
        CoroutineUtils.throwOnFailure(result);
        BaseVpnService service = owner.service;
        // enableNotification is written by ConnectVpnTask from its flag, so this check follows the
        // setting from the latest connect.
        if (service.enableNotification && service.daemonNotification) {
            PendingIntent mainIntent = service.mainPendingIntent;
            // The cast requires the service to be an AppVpnService; any other BaseVpnService
            // subclass throws ClassCastException here.
            AppVpnService appService = (AppVpnService) service;
            Objects.requireNonNull(appService);
            // The text is fixed, and false is passed as the third argument.
            BaseVpnService.showNotification$default(appService, mainIntent, "Connecting...", false, 4, null);
        }

        return Unit.INSTANCE;
    }

    public ConnectingNotifyTask(ReplaceOtherVpnCoroutine owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }
}
