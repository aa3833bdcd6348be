/*
 * Coroutine body whose only work is cancelling the press on the fragment's start view, reached
 * through parent.owner.fragment. create builds a fresh instance bound to the same parent and
 * records the given scope, invokeSuspend does the work once the incoming result has been checked,
 * and invoke does the same work inline without building an instance. It never suspends and always
 * completes with Unit.
 */
package app.home.coroutine;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.widget.StartView2;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.home.ui.fragment.HomeFragment$onViewCreated$12$onStart$1$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class StartViewSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    // Shared by every instance built from this one; its owner's fragment supplies the view.
    public final OnStartCoroutine parent;

    public StartViewSuspendLambda(OnStartCoroutine onStartCoroutine, Continuation continuation) {
        super(2, continuation);
        this.parent = onStartCoroutine;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        StartViewSuspendLambda startViewSuspendLambda = new StartViewSuspendLambda(this.parent, completion);
        startViewSuspendLambda.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) startViewSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumption result is checked by throwOnFailure before any view is touched.
        CoroutineUtils.throwOnFailure(obj);
        ((StartView2) this.parent.owner.fragment.findCachedView(R.id.start_view)).cancelPress();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Continuation continuation = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        OnStartCoroutine onStartCoroutine = this.parent;
        continuation.getContext();
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Unit is passed as the result here, since no earlier step could have failed.
        CoroutineUtils.throwOnFailure(unit);
        ((StartView2) onStartCoroutine.owner.fragment.findCachedView(R.id.start_view)).cancelPress();
        return unit;
    }
}
