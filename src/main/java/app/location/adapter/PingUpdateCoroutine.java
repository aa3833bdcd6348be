/*
 * Delivers a measured ping back to the row that asked for it. The PingTestCoroutine passed in
 * holds the city and a weak reference to its CityViewHolder, and pingValue holds the result. If
 * the holder is still reachable, updatePing receives the ping capped at 1000, and it ignores the
 * value when the holder now shows another city. create makes a fresh instance for each run.
 */
package app.location.adapter;

import app.ads.CoroutineUtils;

import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

import kotlinx.coroutines.CoroutineScope;

import java.lang.ref.WeakReference;

@DebugMetadata(c = "com.miderex.vpnmaster.location.ui.adapter.FreeServersAdapter$TestPing$run$1$1", f = "FreeServersAdapter.kt", l = {}, m = "invokeSuspend")
public final class PingUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final PingTestCoroutine pingTask;
    public final IntRef pingValue;

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit result = Unit.INSTANCE;
        Continuation continuation = (Continuation)completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        PingTestCoroutine task = this.pingTask;
        IntRef value = this.pingValue;
        continuation.getContext();
        CoroutineScope coroutineScope = (CoroutineScope)scope;
        CoroutineUtils.throwOnFailure(result);
        FreeServersAdapter.CityViewHolder holder = (FreeServersAdapter.CityViewHolder)((WeakReference)task.onResult.element).get();
        if (holder != null) {
            CityAndServersVo2 city = task.city;
            int ping = value.element;
            holder.updatePing(city, ping > 1000 ? 1000 : ping);
        }

        return result;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineUtils.throwOnFailure(outcome);
        // A cleared reference means the holder was collected, so the result is dropped.
        FreeServersAdapter.CityViewHolder holder = (FreeServersAdapter.CityViewHolder)((WeakReference)this.pingTask.onResult.element).get();
        if (holder != null) {
            CityAndServersVo2 city = this.pingTask.city;
            int ping = this.pingValue.element;
            // Example: 1500 is passed as 1000, which the row shows as 999+ms.
            holder.updatePing(city, ping > 1000 ? 1000 : ping);
        }

        return Unit.INSTANCE;
    }

    public PingUpdateCoroutine(PingTestCoroutine pingTask, IntRef pingValue, Continuation completion) {
        super(2, completion);
        this.pingTask = pingTask;
        this.pingValue = pingValue;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each start gets its own instance, bound to the given completion and scope.
        PingUpdateCoroutine copy = new PingUpdateCoroutine(this.pingTask, this.pingValue, completion);
        copy.scope = (CoroutineScope)value;
        return (Continuation<Unit>)(Continuation)copy;
    }
}
