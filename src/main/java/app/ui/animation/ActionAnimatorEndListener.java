package app.ui.animation;

import android.animation.Animator;

import d2.v.a.l;
import d2.v.b.j;

/**
 * Runs the callback with the animator only when the animation ends. Start, repeat and cancel do
 * nothing, though a cancelled animator still reaches end.
 */
public final class ActionAnimatorEndListener implements Animator.AnimatorListener {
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

    public ActionAnimatorEndListener(l lVar) {
        callback = lVar;
    }
}
