package app.ui.animation;

import android.animation.Animator;

import com.miderex.vpnmaster.widget.StartView2;

import d2.v.b.j;
import d2.v.b.o;
import y1.o.a.a.c;

/**
 * Restores counter state at each start, before any update: stored frame index 0, the given
 * interpolator, size 0 and a new baseSize of 60 plus g(10).
 */
public final class StartViewCounterResetListener implements Animator.AnimatorListener {
    public final o indexHolder;
    public final c interpolator;
    public final StartView2 startView;

    @Override
    public void onAnimationStart(Animator animator) {
        j.f(animator, "animator");
        indexHolder.a = 0;
        // This replaces any interpolator the counter switched to during the previous run.
        animator.setInterpolator(interpolator);
        startView.size = 0;
        startView.baseSize = d2.w.d.b.g(10) + 60;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        j.f(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        j.f(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        j.f(animator, "animator");
    }

    public StartViewCounterResetListener(o intRef, c cVar, StartView2 startView2) {
        indexHolder = intRef;
        interpolator = cVar;
        startView = startView2;
    }
}
