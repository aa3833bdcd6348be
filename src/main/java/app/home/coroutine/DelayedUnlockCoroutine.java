/*
 * Coroutine body that HomeFragmentOwner.onClick launches on the main thread next to
 * PremiumServerPickJob. create builds a fresh instance for each start and binds the scope. invoke
 * creates that instance and runs it at once. invokeSuspend calls delayedUnlockCoroutine a single
 * time, passing itself as the continuation.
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
 * Runs delayedUnlockCoroutine: releases the boost button three seconds after a pick.
 */
public final class DelayedUnlockCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final HomeFragment.HomeFragmentOwner owner;
    private int label;

    public DelayedUnlockCoroutine(HomeFragment.HomeFragmentOwner owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start works on its own copy, so label always begins at 0.
        DelayedUnlockCoroutine coroutine = new DelayedUnlockCoroutine(this.owner, (Continuation) completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((DelayedUnlockCoroutine) (Continuation) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        if (this.label == 0) {
            // label is set before the call, so when a suspended call later resumes this method,
            // the call is skipped and the method returns Unit.
            this.label = 1;
            if (DelayedUnlockCoroutineKt.delayedUnlockCoroutine(this.owner, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
