/*
 * Adapts a one-argument Kotlin function into an Animator listener, so work runs only when an
 * animation ends. The function is stored at construction and is invoked with the finished
 * Animator. The start, cancel and repeat callbacks only reject a null Animator. On Android a
 * cancelled animator still reports its end, so the function also runs after a cancel.
 */
package app.ui.animation;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionAnimatorEndListener implements Animator.AnimatorListener {
    public final Function1 callback;

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // The function's return value is ignored; any exception it throws propagates into the
        // animator's end dispatch.
        callback.invoke(animator);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    public ActionAnimatorEndListener(Function1 lVar) {
        callback = lVar;
    }
}
