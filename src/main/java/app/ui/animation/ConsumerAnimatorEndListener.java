/*
 * Turns a one-argument Kotlin function into an end-only Animator listener: the finished Animator
 * is passed to the function, and start, cancel and repeat do nothing beyond a null check. The same
 * instance can be attached to several animators, and the function then receives whichever one
 * ended.
 */
package app.ui.animation;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAnimatorEndListener implements Animator.AnimatorListener {
    public final Function1 callback;

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // The result of invoke is discarded, so only the function's side effects matter.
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

    public ConsumerAnimatorEndListener(Function1 lVar) {
        callback = lVar;
    }
}
