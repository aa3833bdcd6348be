/*
 * Applies an animated Int as a tint to a view's background drawable, with mode choosing the
 * target. Mode 0 tints a trial row's background and mode 1 tints a fragment's tick-coin image
 * background. A missing view or background is skipped. An unknown mode throws
 * NullPointerException.
 */
package unnamed

import android.animation.ValueAnimator
import android.widget.ImageView
import com.miderex.vpnmaster.R
import app.location.select.WatchVideoAdsFragment
import app.location.adapter.TrialViewHolder

class TintAnimatorListener(val mode: Int, val target: Any, val enabled: Boolean) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when(mode) {
            0 -> {
                val background = (target as TrialViewHolder).tryBackground.background
                if (background != null) {
                    // The animator must produce Int values, or this cast throws.
                    background.setTint(animator.animatedValue as Int)
                }
            }
            1 -> {
                // Looks up the cached view each frame, so it may be null once the fragment's view
                // is gone.
                val backgroundView =
                        (target as WatchVideoAdsFragment).findCachedViewById(R.id.ivTickCoinRow) as ImageView?
                if (backgroundView != null) {
                    val background = backgroundView.background
                    if (background != null) {
                        val value = animator.animatedValue as Int
                        background.setTint(value)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
