/*
 * Animator listener that acts when the animation ends. It sets the watch-video fragment's checkbox
 * image to the opposite of the selected flag it was created with. Start, repeat and cancel only
 * check their argument.
 */
package app.location.select;

import android.animation.Animator;
import android.widget.ImageView;

import com.miderex.vpnmaster.R;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedStateAnimatorListener implements Animator.AnimatorListener {
    public final WatchVideoAdsFragment fragment;
    /**
     * The state before the toggle. The view ends up with its negation.
     */
    public final boolean selected;

    public SelectedStateAnimatorListener(WatchVideoAdsFragment fragment2, boolean z) {
        this.fragment = fragment2;
        this.selected = z;
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled animation still flips the
     * checkbox.
     */
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        ImageView imageView = (ImageView) this.fragment.getViewById(R.id.cb_checkbox);
        // Null when the fragment's view is gone, and then the end of the animation changes
        // nothing.
        if (imageView != null) {
            imageView.setSelected(!this.selected);
        }
    }
}
