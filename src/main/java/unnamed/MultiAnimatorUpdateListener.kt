/*
 * Drives several unrelated animations from one update listener, with mode choosing the branch.
 * Each branch casts target to the type that mode expects and copies the animator's current value
 * or fraction into view or drawing properties, then usually calls postInvalidate so the custom
 * view redraws. If target is not the type the mode expects, the cast throws ClassCastException. A
 * mode outside 0 to 15 throws NullPointerException.
 */
package unnamed

import android.animation.ValueAnimator
import android.widget.ImageView
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.widget.CountDownBar
import com.miderex.vpnmaster.widget.LoadingAnimationView3
import com.miderex.vpnmaster.widget.LoadingAnimationView4
import com.miderex.vpnmaster.widget.SideBar
import com.miderex.vpnmaster.widget.StartView2
import app.ui.animation.AdViewHolder
import app.feedback.ui.AnimateRunnable
import app.feedback.ui.FeedbackFragment
import app.home.coroutine.HomeFragment

class MultiAnimatorUpdateListener(val mode: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {

        when (mode) {
            // Modes 0, 1 and 2 run the same code: they scale the premium-server icon uniformly on
            // both axes by the animated Float.
            0 -> {
                val f = animator.animatedValue as Float
                this.target as HomeFragment
                val imageView = target.findCachedViewById(R.id.iv_premium_server) as ImageView
                imageView.scaleX = f
                val imageView2 = target.findCachedViewById(R.id.iv_premium_server) as ImageView
                imageView2.scaleY = f
            }
            1 -> {
                val f = animator.animatedValue as Float
                target as HomeFragment
                val imageView = target.findCachedViewById(R.id.iv_premium_server) as ImageView
                imageView.scaleX = f
                val imageView2 = target.findCachedViewById(R.id.iv_premium_server) as ImageView
                imageView2.scaleY = f
            }
            2 -> {
                val f = animator.animatedValue as Float
                target as HomeFragment
                val imageView = target.findCachedViewById(R.id.iv_premium_server) as ImageView
                imageView.scaleX = f
                val imageView2 = target.findCachedViewById(R.id.iv_premium_server) as ImageView
                imageView2.scaleY = f
            }
            3 -> {
                target as FeedbackFragment
                val insetLayout = target.findCachedViewById(R.id.view_suggestion_outline)!!
                // Falls back to fully transparent when the value is not a Float. The non-null
                // assertion above throws if the outline view is not found.
                insetLayout.alpha = (animator.animatedValue as? Float) ?: 0.0f
            }
            4 -> {
                target as FeedbackFragment
                // Unlike mode 3, a missing list layout is skipped rather than asserted.
                val insetLayout = target.findCachedViewById(R.id.feedbackListLayout)
                insetLayout?.let { it.alpha = (animator.animatedValue as? Float) ?: 0.0f }
            }
            5 -> {
                target as AnimateRunnable
                // Scales the flag image found through the runnable's owning fragment. A non-Float
                // value falls back to 1.0, which is normal size.
                val imageView = target.owner.fragment.findCachedViewById(R.id.eaFeedbackFlagImageView) as ImageView?
                imageView?.let { it.scaleX = (animator.animatedValue as? Float) ?: 1.0f }

                val imageView2 = target.owner.fragment.findCachedViewById(R.id.eaFeedbackFlagImageView) as ImageView?
                imageView2?.let { it.scaleY = (animator.animatedValue as? Float) ?: 1.0f }
            }
            6 -> {
                val floatValue = animator.animatedValue as Float
                // Truncates the animated value to whole seconds before sizing the bar.
                val bar = target as CountDownBar?
                bar?.progressSeconds = floatValue.toInt()

                if (bar != null) {
                    val progressDrawable = bar.progressProgress
                    // The drawable's width is the filled share of totalWidth. For example,
                    // progressSeconds 30, maxMinutes 60 and totalWidth 600 give 30/60·600 = 300
                    // px.
                    progressDrawable.setBounds(
                        0,
                        0,
                        (bar.progressSeconds.toFloat() / bar.maxMinutes.toFloat() * bar.totalWidth).toInt(),
                        progressDrawable.intrinsicHeight
                    )
                }

                (target as CountDownBar?)?.postInvalidate()
            }
            7 -> {
                val animatedFraction = animator.animatedFraction
                target as LoadingAnimationView3
                // Maps the fraction to a full turn, so a fraction of 0.25 gives 90 degrees.
                target.rotationAngle = animatedFraction * 360.0f
                target.postInvalidate()
            }
            8 -> {
                val animatedFraction = animator.animatedFraction
                val view = target as LoadingAnimationView3
                // Fades out linearly: fraction 0 gives alpha 1 and fraction 1 gives alpha 0.
                val alpha = 1 - animatedFraction
                view.textAlpha = alpha
                view.sunAlpha = alpha
                view.haloAlpha = alpha
                view.postInvalidate()
            }
            9 -> {
                val animatedFraction = animator.animatedFraction
                target as LoadingAnimationView4
                target.rotationAngle = animatedFraction * 360.0f
                target.postInvalidate()
            }
            10 -> {
                val animatedFraction = animator.animatedFraction
                val view = target as LoadingAnimationView4
                // Same fade as mode 8, applied to the sun and spinner layers of the other loading
                // view.
                val alpha = 1 - animatedFraction
                view.sunAlpha = alpha
                view.spinnerAlpha = alpha
                view.postInvalidate()
            }
            11 -> {
                target as AdViewHolder
                val rocket = target.rocket
                // Headline, body and call-to-action share one alpha. Non-Float values fall back to
                // opaque.
                val animatedValue = animator.animatedValue as? Float ?: 1.0f
                rocket.headlineView.alpha = animatedValue
                target.rocket.bodyView.alpha = animatedValue
                target.rocket.callToActionView.alpha = animatedValue
            }
            12 -> {
                val animatedValue = animator.animatedValue as? Float ?: 1.0f
                (target as AdViewHolder).rocket.iconView.alpha = animatedValue
            }
            13 -> {
                // Inverts the fraction so the dialog text fades out as the animation runs.
                val animatedFraction = 1.0f - animator.animatedFraction
                target as SideBar
                // The dialog text takes the side bar's current visibility on every frame.
                target.textDialog!!.visibility = target.visibility
                target.textDialog!!.alpha = animatedFraction
            }
            14 -> {
                target as StartView2
                val listener = target.listener
                // When the listener reports active, the delay animation is cancelled and the text
                // animation starts.
                if (listener != null && (listener as HomeFragment.StartViewCallback).isActive()) {
                    target.delayTextAnim.cancel()
                    target.textAnim.start()
                } else {
                    val listener2 = target.listener
                    // Reached only when the listener is null or reported inactive above. A null
                    // listener cancels the delay animation. An inactive one leaves it running,
                    // unless isActive returns true on this second call.
                    if (listener2 == null || (listener2 as HomeFragment.StartViewCallback).isActive()) {
                        target.delayTextAnim.cancel()
                    }
                }
            }
            15 -> {
                animator.animatedFraction
                target as StartView2
                // Resets both matrices to identity scale and cancels every pressed and text
                // animation. It then hides both icons and shows text and halo fully, returning the
                // start view to its idle look.
                target.ringMatrix.setScale(1.0f, 1.0f)
                target.textMatrix.setScale(1.0f, 1.0f)
                target.pressed2ConnectingAnim.cancel()
                target.pressed2ConnectingAnim2.cancel()
                target.textAnim.cancel()
                target.textAnim2.cancel()
                target.rotatingIconAlpha = 0.0f
                target.staticIconAlpha = 0.0f
                target.textAlpha = 1.0f
                target.haloAlpha = 1.0f
                target.postInvalidate()
            }
            else -> throw NullPointerException()
        }
    }
}
