/*
 * Closes a ParcelFileDescriptor captured when the task was built, inside a coroutine. create
 * copies the descriptor into a fresh instance tied to the scope. invoke runs it straight away and
 * returns what invokeSuspend returns: Unit after a close, or null when there was no descriptor.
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

@DebugMetadata(c = "com.miderex.core.BaseVpnService$replaceOtherVpn$1$6", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class CloseDescriptorTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    public final ParcelFileDescriptor descriptor;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((CloseDescriptorTask) (kotlin.coroutines.Continuation) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the descriptor is touched.
        CoroutineUtils.throwOnFailure(result);
        ParcelFileDescriptor fd = descriptor;
        Object closed;
        // A null descriptor is not treated as an error; the result is simply null instead of Unit.
        if (fd != null) {
            try {
                fd.close();
            } catch (IOException e) {
                // passed on unchanged, as Kotlin code does with checked exceptions
                throw sneakyThrow(e);
            }
            closed = Unit.INSTANCE;
        } else {
            closed = null;
        }

        return closed;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        CloseDescriptorTask task = new CloseDescriptorTask(descriptor, completion);
        task.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) task;
    }

    public CloseDescriptorTask(ParcelFileDescriptor descriptor, Continuation completion) {
        super(2, completion);
        this.descriptor = descriptor;
    }

    // Declared to return RuntimeException so a caller can write throw sneakyThrow(e). The
    // unchecked cast to T lets a checked IOException leave without being wrapped or declared in a
    // throws clause.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
