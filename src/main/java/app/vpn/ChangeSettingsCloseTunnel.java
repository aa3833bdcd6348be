/*
 * Closes the service's VPN tunnel descriptor and clears the field, as the body of a suspend lambda
 * that runs while settings change. create copies the captured TunnelSetupTask into a fresh
 * instance bound to the given scope. invoke builds that instance and runs invokeSuspend at once.
 * The body reaches the service through tunnelSetupTask.parent.
 */
package app.vpn;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$changeVpnSettings$2$3$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class ChangeSettingsCloseTunnel extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;

    // Captured task whose parent's service owns the vpnInterface field that this lambda closes and
    // then nulls.
    public final TunnelSetupTask tunnelSetupTask;

    public ChangeSettingsCloseTunnel(TunnelSetupTask tunnelSetupTask, Continuation completion) {
        super(2, completion);
        this.tunnelSetupTask = tunnelSetupTask;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each run gets a new instance, so a lambda object is not shared between calls.
        ChangeSettingsCloseTunnel changeSettingsCloseTunnel = new ChangeSettingsCloseTunnel(this.tunnelSetupTask, completion);
        changeSettingsCloseTunnel.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) changeSettingsCloseTunnel;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((ChangeSettingsCloseTunnel) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        ParcelFileDescriptor parcelFileDescriptor = this.tunnelSetupTask.parent.service.vpnInterface;
        // With no open descriptor the close is skipped, and the field is still set to null below.
        if (parcelFileDescriptor != null) {
            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                // If close fails, the IOException leaves the method here, so vpnInterface is not
                // cleared and keeps the descriptor that failed to close.
                throw sneakyThrow(e);
            }
        }
        // Clearing the field only after a successful close stops later readers from picking up a
        // closed descriptor.
        this.tunnelSetupTask.parent.service.vpnInterface = null;
        return Unit.INSTANCE;
    }

    // Lets the checked IOException reach the coroutine without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception is thrown as it is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
