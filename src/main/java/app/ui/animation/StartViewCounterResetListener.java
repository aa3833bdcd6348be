/*
 * Prepares the counter animation each time it starts. It clears the shared step index, installs a
 * LinearOutSlowIn interpolator on the starting animator, sets the view's size to 0, and picks a
 * first target baseSize between 60 and 69. StartViewCounterListener may later replace that
 * interpolator once enough cycles have passed.
 */
package app.ui.animation;

import android.animation.Animator;

import com.miderex.vpnmaster.widget.StartView2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class StartViewCounterResetListener implements Animator.AnimatorListener {
    public final Ref.IntRef indexHolder;
    public final LinearOutSlowInInterpolator interpolator;
    public final StartView2 startView;

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        indexHolder.element = 0;
        // The interpolator goes on whichever animator fired this callback, undoing any swap made
        // during an earlier run.
        animator.setInterpolator(interpolator);
        startView.size = 0;
        // nextInt(10) returns 0 to 9, so the counter starts at 0 and climbs toward a target such
        // as 60 + 4 = 64.
        startView.baseSize = kotlin.random.Random.Default.nextInt(10) + 60;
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

    public StartViewCounterResetListener(Ref.IntRef intRef, LinearOutSlowInInterpolator cVar, StartView2 startView2) {
        indexHolder = intRef;
        interpolator = cVar;
        startView = startView2;
    }
}
