/*
 * When an animation ends, posts a DelayedRunnable built with 7 and this listener to the Handler
 * returned by ServerPrefs.Companion. The follow-up therefore runs later from that handler's queue
 * instead of inside the end callback. The other callbacks only reject a null Animator.
 */
package app.ui.animation;

import android.animation.Animator;

import app.datasource.ServerPrefs;

import com.miderex.vpnmaster.widget.StartView2;

import kotlin.jvm.internal.Intrinsics;
import unnamed.DelayedRunnable;

public final class StartViewEndPostListener implements Animator.AnimatorListener {
    public final StartView2 startView;

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // The runnable receives the listener itself, which gives it access to startView; a fresh
        // runnable is posted on every end.
        ServerPrefs.Companion.getHandler().post(new DelayedRunnable(7, this));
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

    public StartViewEndPostListener(StartView2 startView2) {
        startView = startView2;
    }
}
