/*
 * Animator listener that cancels the text animation of its StartView2 when the animator it is
 * attached to starts, so the two do not run together. The other callbacks only check for a null
 * animator.
 */
package app.ui.animation;

import android.animation.Animator;

import com.miderex.vpnmaster.widget.StartView2;

import kotlin.jvm.internal.Intrinsics;

public final class StartViewCancelListener implements Animator.AnimatorListener {
    public final StartView2 startView;

    public StartViewCancelListener(StartView2 startView) {
        this.startView = startView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // getTextAnim is called at start time, so whichever text animator the view holds at that
        // moment is the one cancelled.
        StartView2.getTextAnim(this.startView).cancel();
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
}
