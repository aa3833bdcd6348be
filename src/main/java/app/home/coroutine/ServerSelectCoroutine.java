/*
 * Wraps ServerSelectCoroutineKt.serverSelectCoroutine as a coroutine body carrying a
 * PremiumServerPickJob, a ReceiveChannel of Integer and a Ref.ObjectRef holding a
 * CityAndServersVo2. create passes all three to each new instance. invokeSuspend hands them to the
 * function once, returning its suspension or Unit.
 */
package app.home.coroutine;

import com.miderex.vpnmaster.location.model.CityAndServersVo2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.channels.ReceiveChannel;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs serverSelectCoroutine: waits for the boost dialog's choice and acts on it.
 */
public final class ServerSelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final PremiumServerPickJob job;
    public final ReceiveChannel<Integer> channel;
    /**
     * A mutable box shared by reference: whatever any holder stores in region.element is seen by
     * all of them.
     */
    public final Ref.ObjectRef<CityAndServersVo2> region;
    private int label;

    public ServerSelectCoroutine(PremiumServerPickJob job, ReceiveChannel<Integer> channel, Ref.ObjectRef<CityAndServersVo2> region, Continuation completion) {
        super(2, completion);
        this.job = job;
        this.channel = channel;
        this.region = region;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the references, not the objects, so the new instance uses the same channel and
        // the same box.
        ServerSelectCoroutine coroutine = new ServerSelectCoroutine(this.job, this.channel, this.region, (Continuation) completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ServerSelectCoroutine) (Continuation) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        if (this.label == 0) {
            this.label = 1;
            // The scope is not passed here; only the three captured values and this continuation
            // are.
            if (ServerSelectCoroutineKt.serverSelectCoroutine(this.job, this.channel, this.region, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
