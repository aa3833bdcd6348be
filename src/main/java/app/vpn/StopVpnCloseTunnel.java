/*
 * Closes the VPN tunnel descriptor during VPN stop and clears the service's reference to it. The
 * lambda captures the outer stop coroutine. create binds a scope to a new instance, invoke runs
 * invokeSuspend immediately, and the body reaches the service through stopVpnCoroutine2.outer.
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

@DebugMetadata(c = "com.miderex.core.BaseVpnService$stopVpn$2$2$2", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class StopVpnCloseTunnel extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;

    // Captured stop coroutine; outer.service holds the descriptor to close.
    public final StopVpnCoroutine2 stopVpnCoroutine2;

    public StopVpnCloseTunnel(StopVpnCoroutine2 stopVpnCoroutine2, Continuation completion) {
        super(2, completion);
        this.stopVpnCoroutine2 = stopVpnCoroutine2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        StopVpnCloseTunnel stopVpnCloseTunnel = new StopVpnCloseTunnel(this.stopVpnCoroutine2, completion);
        stopVpnCloseTunnel.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) stopVpnCloseTunnel;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((StopVpnCloseTunnel) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        ParcelFileDescriptor parcelFileDescriptor = this.stopVpnCoroutine2.outer.service.vpnInterface;
        // A null descriptor means the tunnel is already gone. The close is skipped, but the field
        // is still written to null.
        if (parcelFileDescriptor != null) {
            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                // If close fails, the exception goes up to the coroutine and the null assignment
                // below is skipped, so the field still refers to the descriptor that failed to
                // close.
                throw sneakyThrow(e);
            }
        }
        // Clearing the field only after close succeeds means later reads never see a descriptor
        // that is already closed.
        this.stopVpnCoroutine2.outer.service.vpnInterface = null;
        return Unit.INSTANCE;
    }

    // Lets the checked IOException reach the coroutine without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast has no effect at runtime, so the IOException is thrown unwrapped. The
        // return type exists only so the caller can use a throw statement.
        throw (T) thrown;
    }
}
