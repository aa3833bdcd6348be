/*
 * Animator listener that, when the animation ends, sets the selected state of the fragment's try
 * background image to the opposite of the value given at construction; the other callbacks do
 * nothing.
 */
package app.location.select;

import android.animation.Animator;
import android.widget.ImageView;

import com.miderex.vpnmaster.R;

public final class ToggleAnimatorListener implements Animator.AnimatorListener {

    public final WatchVideoAdsFragment fragment;
    public final boolean selected;

    public ToggleAnimatorListener(WatchVideoAdsFragment fragment, boolean selected) {
        this.fragment = fragment;
        this.selected = selected;
    }

    @Override 
    public void onAnimationCancel(Animator animator) {
    }

    @Override 
    public void onAnimationEnd(Animator animator) {
        ImageView imageView = (ImageView) fragment.getViewById(R.id.iv_try_background);
        if (imageView != null) {
            // For example, a listener built with selected true leaves the image unselected at the
            // end. When the view is gone, getViewById returns null and the update is skipped.
            imageView.setSelected(!selected);
        }
    }

    @Override 
    public void onAnimationRepeat(Animator animator) {
    }

    @Override 
    public void onAnimationStart(Animator animator) {
    }
}
