/*
 * At the start of an animation, switches the StartView2's inner drawable to its start drawable.
 * onAnimationStart runs before the first update, so the swap is in place before any animated
 * frame. The other callbacks only reject a null Animator, and nothing restores the previous
 * drawable here.
 */
package app.ui.animation;

import android.animation.Animator;

import com.miderex.vpnmaster.widget.StartView2;

import kotlin.jvm.internal.Intrinsics;

public final class StartViewInnerDrawableListener implements Animator.AnimatorListener {
    public final StartView2 startView;

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // The same drawable object is shared, not copied, so later changes to startDrawable are
        // visible through innerDrawable.
        startView.innerDrawable = startView.startDrawable;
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

    public StartViewInnerDrawableListener(StartView2 startView2) {
        startView = startView2;
    }
}
