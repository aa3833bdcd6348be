/*
 * An animator listener that writes 2 into the dialog's public state field when its animation
 * starts. Nothing here sets the field back when the animation ends.
 */
package app.location.select;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks the rewarded dialog as loading (state 2) while its loading rotation runs.
 */
public final class RotationStateListener extends AnimatorListenerAdapter {
    public final RewardedDialogFragment fragment;

    public RotationStateListener(RewardedDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.fragment.state = 2;
    }
}
