/*
 * Wraps LoadSettingsCoroutineKt.loadSettingsCoroutine as a two-argument coroutine body with no
 * captured state. create gives each run a fresh instance, and invokeSuspend calls the function
 * once, returning its suspension or Unit.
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
 * Runs loadSettingsCoroutine: refreshes the invitation state when the drawer opens.
 */
public final class LoadSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    private int label;

    public LoadSettingsCoroutine(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LoadSettingsCoroutine coroutine = new LoadSettingsCoroutine((Continuation) completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((LoadSettingsCoroutine) (Continuation) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Runs on the first entry and on the resume alike, before the label is checked.
        CoroutineUtils.throwOnFailure(result);
        // Label 0 is the first entry; any other value means the wrapped call already ran and has
        // resumed, so nothing is repeated.
        if (this.label == 0) {
            this.label = 1;
            if (LoadSettingsCoroutineKt.loadSettingsCoroutine(this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
