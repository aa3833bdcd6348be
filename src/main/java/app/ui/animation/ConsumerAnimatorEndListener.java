package app.ui.animation;

import android.animation.Animator;

import d2.v.a.l;
import d2.v.b.j;

/**
 * End-only listener: the callback receives the animator once per end. Cancelling still triggers
 * it, since a cancelled animator also ends.
 */
public final class ConsumerAnimatorEndListener implements Animator.AnimatorListener {
    public final l callback;

    @Override
    public void onAnimationEnd(Animator animator) {
        j.f(animator, "animator");
        callback.i(animator);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        j.f(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        j.f(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        j.f(animator, "animator");
    }

    public ConsumerAnimatorEndListener(l lVar) {
        callback = lVar;
    }
}
