/*
 * Animator listener that sets the rotating and static icon alphas of a StartView2 to 0 when its
 * animator starts, so both values start from 0 for that run. The other callbacks only check for a
 * null animator.
 */
package app.ui.animation;

import android.animation.Animator;

import com.miderex.vpnmaster.widget.StartView2;

import kotlin.jvm.internal.Intrinsics;

public final class StartViewResetListener2 implements Animator.AnimatorListener {
    public final StartView2 startView;

    public StartViewResetListener2(StartView2 startView) {
        this.startView = startView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // These are plain field writes on the view. This listener does not redraw or otherwise act
        // on them.
        this.startView.rotatingIconAlpha = 0f;
        this.startView.staticIconAlpha = 0f;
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
