package app.home.coroutine;

import android.animation.Animator;

import d2.v.b.Intrinsics;

/**
 * Only the end callback acts. Animator also calls onAnimationEnd after a cancel, so the start
 * state is updated in both cases.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {
    public final HomeFragment fragment;

    public AnimationEndListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.f(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.f(animator, "animator");
        HomeFragment.updateStartState(this.fragment, true);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.f(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.f(animator, "animator");
    }
}
