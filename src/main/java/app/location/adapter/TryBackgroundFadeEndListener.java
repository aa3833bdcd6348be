/*
 * Once the 400 ms fade animator of the Try row ends, this listener sets the row background's
 * selected flag to the opposite of the passed state. The start, repeat and cancel callbacks only
 * assert that the animator is not null.
 */
package app.location.adapter;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public final class TryBackgroundFadeEndListener implements Animator.AnimatorListener {
    public final ServerListAdapter.TrialViewHolder viewHolder;
    public final boolean selected;

    public TryBackgroundFadeEndListener(ServerListAdapter.TrialViewHolder viewHolder, boolean selected) {
        this.viewHolder = viewHolder;
        this.selected = selected;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // A cancelled animation still reaches onAnimationEnd under Android's Animator contract, so
        // the flag is also set after a cancel.
        this.viewHolder.tryBackground.setSelected(!selected);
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
