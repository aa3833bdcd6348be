/*
 * Runnable that finds the iv_hand image through the view's own cache and makes it visible (0 is
 * View.VISIBLE). The null check throws if no such child is found.
 */
package app.ui.animation;

import android.widget.ImageView;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.widget.RatingAnimationView2;

import kotlin.jvm.internal.Intrinsics;

public final class RatingHandShowTask implements Runnable {
    public final RatingAnimationView2 ratingView;

    @Override
    public final void run() {
        ImageView ivHand = (ImageView) this.ratingView.findViewCached(R.id.iv_hand);
        Intrinsics.checkNotNullExpressionValue(ivHand, "iv_hand");
        ivHand.setVisibility(0);
    }

    public RatingHandShowTask(RatingAnimationView2 ratingAnimationView2) {
        this.ratingView = ratingAnimationView2;
    }
}
