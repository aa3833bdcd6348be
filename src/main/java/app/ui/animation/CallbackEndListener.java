/*
 * Wraps a Kotlin function so that an Animator calls it with itself once the animation ends. The
 * other three callbacks only throw on a null Animator. Because Android reports an end after a
 * cancel, a cancelled animation still reaches the function.
 */
package app.ui.animation;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackEndListener implements Animator.AnimatorListener {
    public final Function1 callback;

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Whatever the function returns is dropped.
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

    public CallbackEndListener(Function1 lVar) {
        callback = lVar;
    }
}
