/*
 * Fades two views in step: each animator frame's value becomes the alpha of the icon text view and
 * the icon image view, and a null view is skipped.
 */
package app.location.select

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

class FadeAnimatorListener(
    fragment: RewardedDialogFragment?,
    val iconTextView: TextView?,
    countryID: String?,
    val iconImageView: ImageView?,
    flagDrawable: Drawable?,
    countryName: String?,
    flagDrawable2: Drawable?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, as ofFloat does, or this cast throws.
        val alpha = animation.animatedValue as Float
        animation.animatedFraction
        iconTextView?.alpha = alpha
        iconImageView?.alpha = alpha
    }
}
