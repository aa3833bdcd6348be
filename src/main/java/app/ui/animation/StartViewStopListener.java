/*
 * When an animation starts, loads the stop label from string resources into the StartView2's
 * button text and sets the halo to full opacity. The label comes from the view's context, so it
 * matches that context's configuration. The remaining callbacks only reject a null Animator.
 */
package app.ui.animation;

import com.miderex.vpnmaster.R;
import android.animation.Animator;

import com.miderex.vpnmaster.widget.StartView2;

import kotlin.jvm.internal.Intrinsics;

public final class StartViewStopListener implements Animator.AnimatorListener {
    public final StartView2 startView;

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // A missing resource id makes getText throw Resources.NotFoundException.
        CharSequence text = startView.getContext().getText(R.string.start_view_button_stop);
        // Stops a null text from reaching buttonText by throwing at this point.
        Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.start_view_button_stop)");
        startView.buttonText = text;
        // Set again on every start without a redraw call; the view draws it on its next pass.
        startView.haloAlpha = 1.0f;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    public StartViewStopListener(StartView2 startView2) {
        startView = startView2;
    }
}
