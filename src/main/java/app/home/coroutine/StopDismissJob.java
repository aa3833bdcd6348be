/*
 * Runs on the main thread after the stop-path ad is dismissed: it reports a true connect result to
 * the start view and empties the home fragment's native ad container. Both are reached through the
 * chain StopDismissListener, then StopClickListener, then ExitConfirmCoroutine, whose startView
 * and homeFragment are shared with the click handlers.
 */
package app.home.coroutine;

import android.widget.FrameLayout;

import com.miderex.vpnmaster.R;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.home.ui.fragment.HomeFragment$userConfirmStop$1$2$onClick$listener$1$onDismiss$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class StopDismissJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    // Link back up the listener chain to the start view and home fragment.
    public final StopDismissListener stopListener;

    // Arity 2 matches the Function2 form (scope, continuation) used when launching.
    public StopDismissJob(StopDismissListener stopDismissListener, Continuation completion) {
        super(2, completion);
        this.stopListener = stopDismissListener;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        StopDismissJob coroutine = new StopDismissJob(this.stopListener, completion);
        coroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Continuation<? super Unit> completion = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        completion.getContext();
        CoroutineScope scope2 = (CoroutineScope) obj;
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        this.stopListener.parent.host.startView.onConnectResult(true);
        FrameLayout native_container = (FrameLayout) this.stopListener.parent.host.homeFragment.findCachedView(R.id.native_container);
        // The container may be null if the fragment's view is gone; then only the start view is
        // updated.
        if (native_container != null) {
            native_container.removeAllViews();
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before touching any view.
        CoroutineUtils.throwOnFailure(result);
        this.stopListener.parent.host.startView.onConnectResult(true);
        FrameLayout native_container = (FrameLayout) this.stopListener.parent.host.homeFragment.findCachedView(R.id.native_container);
        if (native_container != null) {
            native_container.removeAllViews();
        }
        return Unit.INSTANCE;
    }
}
