/*
 * Wraps OnStartCoroutineKt.onStartCoroutine as a coroutine body that carries a
 * HomeFragment.Checkable and a ReceiveChannel of Integer. create hands both on to each fresh
 * instance. invokeSuspend passes them, with the scope set by create, to the function and returns
 * its suspension upward.
 */
package app.home.coroutine;

import kotlinx.coroutines.channels.ReceiveChannel;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs onStartCoroutine: waits for the rewarded dialog's result for a premium connect.
 */
public final class OnStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final HomeFragment.Checkable owner;
    /**
     * Every instance made by create shares this same channel object; it is not copied.
     */
    public final ReceiveChannel<Integer> channel;
    private int label;

    public OnStartCoroutine(HomeFragment.Checkable owner, ReceiveChannel<Integer> channel, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        OnStartCoroutine coroutine = new OnStartCoroutine(this.owner, this.channel, (Continuation) completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((OnStartCoroutine) (Continuation) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        if (this.label == 0) {
            this.label = 1;
            // Unlike the other wrappers here, this one hands its own scope on, so the scope must
            // be set, which only create does; an instance built directly by the constructor would
            // pass null.
            if (OnStartCoroutineKt.onStartCoroutine(this.scope, this.owner, this.channel, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
