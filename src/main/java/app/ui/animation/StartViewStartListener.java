package app.ui.animation;

import android.animation.Animator;

import com.miderex.vpnmaster.widget.StartView2;

import d2.v.b.j;

/**
 * Sets the start label and a fully opaque halo at start, before the first frame. Drawing during
 * the run sees both. This listener never resets them.
 */
public final class StartViewStartListener implements Animator.AnimatorListener {
    public final StartView2 startView;

    @Override
    public void onAnimationStart(Animator animator) {
        j.f(animator, "animator");
        CharSequence text = startView.getContext().getText(2131624445);
        j.d(text, "context.getText(R.string.start_view_button_start)");
        startView.buttonText = text;
        startView.haloAlpha = 1.0f;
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

    public StartViewStartListener(StartView2 startView2) {
        startView = startView2;
    }
}
