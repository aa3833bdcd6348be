package app.ui.animation;

import android.animation.Animator;

import com.miderex.vpnmaster.widget.StartView2;

import d2.v.b.j;

/**
 * Swaps in the pressed drawable as the outer drawable when the run starts. This listener never
 * restores the previous drawable.
 */
public final class StartViewOuterDrawableListener implements Animator.AnimatorListener {
    public final StartView2 startView;

    @Override
    public void onAnimationStart(Animator animator) {
        j.f(animator, "animator");
        startView.outerDrawable = startView.pressedDrawable;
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

    public StartViewOuterDrawableListener(StartView2 startView2) {
        startView = startView2;
    }
}
