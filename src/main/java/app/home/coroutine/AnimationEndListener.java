/*
 * Animator listener that acts only when an animation ends, calling HomeFragment.updateStartState
 * with the fragment given at construction and true; the cancel, repeat and start callbacks only
 * check that the animator argument is non-null.
 */
package app.home.coroutine;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final HomeFragment fragment;

    public AnimationEndListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Each finished animation repeats this call on the same fragment.
        HomeFragment.updateStartState(this.fragment, true);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }
}
