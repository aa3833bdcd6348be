/*
 * Wraps SubscribeToModelCoroutineKt.subscribeToModelCoroutine as a coroutine body bound to one
 * ConnectedStateObserver. create copies that observer into a fresh instance with the given
 * completion. invokeSuspend calls the function once and either returns its suspension or finishes
 * with Unit.
 */
package app.home.coroutine;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs subscribeToModelCoroutine for the connected-state observer.
 */
public final class SubscribeToModelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    /**
     * The only captured value; create copies it to each new instance and invokeSuspend passes it
     * on.
     */
    public final ConnectedStateObserver parent;
    private int label;

    public SubscribeToModelCoroutine(ConnectedStateObserver parent, Continuation completion) {
        super(2, completion);
        this.parent = parent;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SubscribeToModelCoroutine coroutine = new SubscribeToModelCoroutine(this.parent, (Continuation) completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SubscribeToModelCoroutine) (Continuation) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // Set before the call: if the call suspends and later resumes this body, the second pass
        // finds 1 and returns Unit without running it again.
        if (this.label == 0) {
            this.label = 1;
            if (SubscribeToModelCoroutineKt.subscribeToModelCoroutine(this.parent, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
