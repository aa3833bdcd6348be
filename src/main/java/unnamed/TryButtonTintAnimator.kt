/*
 * Animates the try button's cross-fade in one of two hosts. Mode 0 works on a TrialViewHolder's
 * views, and mode 1 looks the same kind of views up by id in a WatchVideoAdsFragment. In both, the
 * background tint is interpolated by the ArgbEvaluator from startColor to endColor over the whole
 * run. The label and video icon fade out during the first half. In the second half the label
 * switches to the btn_try text, the icon is tinted white, and both fade back in.
 */
package unnamed

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import app.location.adapter.TrialViewHolder
import app.location.select.WatchVideoAdsFragment
import com.miderex.vpnmaster.R

/**
 * evaluator must be an ArgbEvaluator, and view_holder must be a TrialViewHolder for mode 0 or a
 * WatchVideoAdsFragment for mode 1.
 */
class TryButtonTintAnimator(
    private val mode: Int,
    private val startColor: Int, private val endColor: Int,
    private val evaluator: Any, private val view_holder: Any,
    private val leftToRight: Boolean
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // innerBack is the run's progress in [0, 1], and both modes use it for the tint and the
        // alphas.
        val innerBack = animation.animatedFraction
        when (mode) {
            0 -> {
                val background =
                    (view_holder as TrialViewHolder).tryBackground.background
                // A view with no background drawable skips the tint, but the fade below still
                // runs.
                if (background != null) {
                    background.setTint(
                        (evaluator as ArgbEvaluator).evaluate(
                            innerBack,
                            startColor,
                            endColor
                        ) as Int
                    )
                }
                // first half fades the label out, second half swaps the text and fades it back in
                if (innerBack <= .5f) {
                    view_holder.let {
                        // e.g. progress 0.2 gives alpha 0.6, and alpha reaches 0 at the midpoint.
                        it.tryTextView.alpha =
                            (.5f - innerBack) / .5f
                        it.watchVideoIcon.alpha =
                            it.tryTextView.alpha
                    }
                } else {
                    // The text is set again on every second-half update; it is invisible at the
                    // switch point, so the change is not seen.
                    view_holder.tryTextView.text =
                        view_holder.itemView.context.getString(R.string.btn_try)
                    view_holder.tryTextView.alpha =
                        ((innerBack - .5f) / .5f)
                    view_holder.watchVideoIcon.setColorFilter(
                        Color.parseColor("#ffffff")
                    )
                    // The icon copies the label's alpha so the two fade together.
                    view_holder.watchVideoIcon.alpha =
                        view_holder.tryTextView.alpha
                }
            }
            1 -> {
                (view_holder as WatchVideoAdsFragment).apply {
                    // Views come from findCachedViewById and may be null, and each ?. call skips a
                    // missing view.
                    val background =
                        (findCachedViewById(R.id.layoutWatchVideo) as ImageView?)?.background
                    background?.setTint(
                        with(evaluator as ArgbEvaluator) {
                            evaluate(
                                innerBack,
                                startColor,
                                endColor
                            ) as Int
                        }
                    )
                    if (innerBack <= .5f) {
                        (findCachedViewById(R.id.tv_try) as TextView?)?.run {
                            alpha = (0.5f-innerBack)/0.5f
                        }
                        (findCachedViewById(R.id.imgWatchVideo) as ImageView?)?.apply {
                            alpha = (findCachedViewById(R.id.tv_try) as TextView?)?.alpha!!
                        }
                    } else {
                        (findCachedViewById(R.id.tv_try) as TextView?)?.text =
                            context?.getString(R.string.btn_try)
                        (findCachedViewById(R.id.tv_try) as TextView?)?.apply {
                            alpha = (innerBack-0.5f)/0.5f
                        }
                        (findCachedViewById(R.id.imgWatchVideo) as ImageView?)?.run {
                            setColorFilter(
                                Color.parseColor("#ffffff")
                            )
                            // Falls back to full opacity when the label is absent.
                            alpha = (findCachedViewById(R.id.tv_try) as TextView?)?.alpha ?: 1f
                        }
                    }
                }
            }
        }
    }
}
