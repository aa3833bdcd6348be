package app.ui.animation;

import android.animation.Animator;

import com.miderex.vpnmaster.widget.StartView2;

import d2.v.b.j;

/**
 * Swaps in the start drawable as the inner drawable when the run starts. This listener never
 * restores the previous drawable.
 */
public final class StartViewInnerDrawableListener implements Animator.AnimatorListener {
    public final StartView2 startView;

    @Override
    public void onAnimationStart(Animator animator) {
        j.f(animator, "animator");
        startView.innerDrawable = startView.startDrawable;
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

    public StartViewInnerDrawableListener(StartView2 startView2) {
        startView = startView2;
    }
}
