/*
 * Animator listener that hands the end of its animator to the ServerPrefs handler, as a
 * DelayedRunnable carrying code 9 and this listener. Start, repeat and cancel only check for a
 * null animator.
 */
package app.ui.animation;

import android.animation.Animator;

import com.miderex.vpnmaster.widget.StartView2;

import app.datasource.ServerPrefs;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DelayedRunnable;

public final class StartViewEndNotifierB implements Animator.AnimatorListener {
    public final StartView2 startView;

    public StartViewEndNotifierB(StartView2 startView) {
        this.startView = startView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // The runnable goes onto the handler's queue rather than running here. Because cancel is
        // followed by onAnimationEnd, cancelling the animator posts it too.
        ServerPrefs.Companion.getHandler().post(new DelayedRunnable(9, this));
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
}
