package app.ui.animation;

import android.animation.Animator;

import d2.v.a.l;
import d2.v.b.j;

/**
 * Forwards only the end event to the callback, passing the finished animator. A cancelled animator
 * still ends, so the callback also runs after cancel.
 */
public final class CallbackEndListener implements Animator.AnimatorListener {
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

    public CallbackEndListener(l lVar) {
        callback = lVar;
    }
}
