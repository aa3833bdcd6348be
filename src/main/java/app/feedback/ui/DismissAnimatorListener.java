/*
 * Dismisses the host's fragment with dismissAllowingStateLoss once the animation ends, which
 * avoids the state-loss exception after state is saved; start, cancel and repeat callbacks do
 * nothing.
 */
package app.feedback.ui;

import android.animation.Animator;

public final class DismissAnimatorListener implements Animator.AnimatorListener {
    public final AnimateRunnable host;

    public DismissAnimatorListener(AnimateRunnable host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        host.host.fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
