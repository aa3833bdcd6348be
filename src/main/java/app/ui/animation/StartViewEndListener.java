/*
 * When an animation ends, moves the StartView2 on by calling its transitionState$default helper
 * with 4, 0 and 2. The start, cancel and repeat callbacks only reject a null Animator. Android
 * reports an end after a cancel, so a cancelled animation also triggers the transition.
 */
package app.ui.animation;

import android.animation.Animator;

import com.miderex.vpnmaster.widget.StartView2;

import kotlin.jvm.internal.Intrinsics;

public final class StartViewEndListener implements Animator.AnimatorListener {
    public final StartView2 startView;

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Runs synchronously inside the end callback, on the thread that dispatches the animator's
        // events.
        StartView2.transitionState$default(this.startView, 4, 0, 2);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    public StartViewEndListener(StartView2 startView2) {
        startView = startView2;
    }
}
