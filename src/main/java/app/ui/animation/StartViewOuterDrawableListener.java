/*
 * When an animation starts, replaces the StartView2's outer drawable with its pressed drawable
 * before any update frame is handled. Cancel, end and repeat leave it alone apart from a null
 * check, so the pressed drawable stays until other code changes outerDrawable.
 */
package app.ui.animation;

import android.animation.Animator;

import com.miderex.vpnmaster.widget.StartView2;

import kotlin.jvm.internal.Intrinsics;

public final class StartViewOuterDrawableListener implements Animator.AnimatorListener {
    public final StartView2 startView;

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Both fields then reference the same object, so a change to one drawable's state shows
        // through both.
        startView.outerDrawable = startView.pressedDrawable;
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

    public StartViewOuterDrawableListener(StartView2 startView2) {
        startView = startView2;
    }
}
