/*
 * Coroutine body that handleStartViewTap launches on the main thread for a tap on the connected
 * button. create builds a fresh instance with the same fragment and button for every start and
 * binds the scope. invoke creates that instance and runs it at once. invokeSuspend makes a single
 * call to exitConfirmCoroutine and passes the suspended marker up when that call suspends.
 */
package app.home.coroutine;

import com.miderex.vpnmaster.widget.StartView2;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs exitConfirmCoroutine: asks before the connected VPN is stopped.
 */
public final class ExitConfirmCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final HomeFragment homeFragment;
    public final StartView2 startView;
    private int label;

    public ExitConfirmCoroutine(HomeFragment homeFragment, StartView2 startView, Continuation completion) {
        super(2, completion);
        this.homeFragment = homeFragment;
        this.startView = startView;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The fragment and button carry over, and each start gets its own label starting at 0.
        ExitConfirmCoroutine coroutine = new ExitConfirmCoroutine(this.homeFragment, this.startView, (Continuation) completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ExitConfirmCoroutine) (Continuation) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        if (this.label == 0) {
            // label is raised before the call, so a resumption after suspending skips it and
            // returns Unit.
            this.label = 1;
            // The coroutine is passed twice: as the first argument and as the continuation.
            if (ExitConfirmCoroutineKt.exitConfirmCoroutine(this, this.homeFragment, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
