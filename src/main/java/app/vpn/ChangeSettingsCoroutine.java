/*
 * Closes the service's current VPN interface descriptor, if there is one, and then clears the
 * field. create builds a fresh instance that shares the same owner and is bound to the given
 * scope. invoke does create and then runs the body at once on that new instance.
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

@DebugMetadata(c = "com.miderex.core.BaseVpnService$changeVpnSettings$1$1$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class ChangeSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    public final SettingsApplyTask owner;

    public ChangeSettingsCoroutine(SettingsApplyTask settingsApplyTask, Continuation continuation) {
        super(2, continuation);
        this.owner = settingsApplyTask;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        ChangeSettingsCoroutine settingsCoroutine = new ChangeSettingsCoroutine(this.owner, continuation);
        settingsCoroutine.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return settingsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChangeSettingsCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption result is rethrown here before any work starts.
        CoroutineUtils.throwOnFailure(obj);
        ParcelFileDescriptor vpnInterface = owner.parent.service.vpnInterface;
        if (vpnInterface != null) {
            try {
                vpnInterface.close();
            } catch (IOException e) {
                // Rethrows the IOException unchecked, so a failed close propagates and the field
                // below stays set.
                throw ChangeSettingsCoroutine.<RuntimeException>sneakyThrow(e);
            }
        }
        // Reached only when there was no interface or when close succeeded.
        owner.parent.service.vpnInterface = null;
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
