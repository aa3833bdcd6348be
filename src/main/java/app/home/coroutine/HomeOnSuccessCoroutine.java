/*
 * Adapts the suspend function HomeOnSuccessCoroutineKt.homeOnSuccessCoroutine to a coroutine body
 * bound to one HomeFragment. invoke builds a fresh instance through create and runs invokeSuspend.
 * invokeSuspend calls the function once, then either passes its suspension up or finishes with
 * Unit.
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
 * Runs homeOnSuccessCoroutine for the home screen after a successful connection.
 */
public final class HomeOnSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final HomeFragment fragment;
    private int label;

    public HomeOnSuccessCoroutine(HomeFragment fragment, Continuation completion) {
        // Arity 2 matches Function2: the scope receiver plus the completion continuation.
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        HomeOnSuccessCoroutine coroutine = new HomeOnSuccessCoroutine(this.fragment, (Continuation) completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Each call runs a new instance, so the label of the captured instance never moves.
        return ((HomeOnSuccessCoroutine) (Continuation) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        if (this.label == 0) {
            // Set before the call so that when the suspended call resumes this method, label 1
            // skips the call and ends with Unit.
            this.label = 1;
            if (HomeOnSuccessCoroutineKt.homeOnSuccessCoroutine(this.fragment, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
