package app.ui.animation;

import android.animation.Animator;

import d2.v.b.j;
import d2.v.b.m;

/**
 * Sets the shared running flag to false as each run starts. Anyone holding the same reference sees
 * the change. Other events leave it alone.
 */
public final class ResetFlagOnStartListener implements Animator.AnimatorListener {
    public final m running;

    @Override
    public void onAnimationStart(Animator animator) {
        j.f(animator, "animator");
        running.a = false;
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

    public ResetFlagOnStartListener(m booleanRef) {
        running = booleanRef;
    }
}
