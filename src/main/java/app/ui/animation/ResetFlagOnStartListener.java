/*
 * When an animation starts, clears a shared Kotlin BooleanRef so every holder of the same
 * reference sees false. The other callbacks only reject a null Animator. Repeats do not call
 * onAnimationStart, so the flag is cleared once per start() call.
 */
package app.ui.animation;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ResetFlagOnStartListener implements Animator.AnimatorListener {
    public final Ref.BooleanRef running;

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Written on every start, even if it was already false.
        running.element = false;
    }


    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }


    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    public ResetFlagOnStartListener(Ref.BooleanRef booleanRef) {
        running = booleanRef;
    }
}
