package app.ui.animation;

import android.animation.Animator;

import app.datasource.ServerPrefs;

import com.miderex.vpnmaster.widget.StartView2;

import d2.v.b.j;
import unnamed.DelayedRunnable;

/**
 * On end, posts the work to the handler instead of running it inline, so it runs after this
 * animator callback returns. It also fires after a cancel.
 */
public final class StartViewEndPostListener implements Animator.AnimatorListener {
    public final StartView2 startView;

    @Override
    public void onAnimationEnd(Animator animator) {
        j.f(animator, "animator");
        ServerPrefs.Companion.getHandler().post(new DelayedRunnable(7, this));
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

    public StartViewEndPostListener(StartView2 startView2) {
        startView = startView2;
    }
}
