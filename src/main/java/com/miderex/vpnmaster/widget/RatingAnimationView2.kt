/*
 * Inflates a five-star layout and plays a one-time entrance from init: each star pops in turn
 * while a hand image slides right across the row. Each star is hidden, then shown through
 * postDelayed at the same delay its scale animators start with, so it appears exactly as its pop
 * begins. The hand follows the same pattern at 500 ms. Everything is scheduled during
 * construction, so the sequence plays once per instance.
 */
package com.miderex.vpnmaster.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.postDelayed
import com.miderex.vpnmaster.R

class RatingAnimationView2(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0) {

    private lateinit var stars: List<ImageView>

    /**
     * Holds lookups for findViewCached, keyed by view id.
     */
    private val viewCache = HashMap<Int, View?>()

    /** Child views by id, looked up once. */
    fun findViewCached(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    init {
        LayoutInflater.from(this.context).inflate(R.layout.layout_view_fra_animation3, this, true)
        gravity = Gravity.CENTER_HORIZONTAL
        stars = listOf<ImageView>(
            findViewById(R.id.star1),
            findViewById(R.id.star2),
            findViewById(R.id.star3),
            findViewById(R.id.star4),
            findViewById(R.id.star5)
        )

        val starSize = this.context!!.resources.getDimension(R.dimen.star_size)

        // Six keyframes spread over 208 ms: the star starts at twice its size, shrinks to 0.7 and
        // settles at 1.
        val scaleAnimations =
            listOf(2f, 1.5f, 1f, 0.7f, 0.7f, 1f).toFloatArray()

        for ((starIndex, star) in stars.withIndex()) {
            // Stars start 83 ms apart: star 0 at 500 ms and star 4 at 500 + 4 × 83 = 832 ms.
            val delay = 500L + starIndex * 83L
            ObjectAnimator.ofFloat(star, "scaleX", *scaleAnimations)
                .apply {
                    duration = 208L
                    startDelay = delay
                }
                .start()
            ObjectAnimator.ofFloat(star, "scaleY", *scaleAnimations)
                .apply {
                    duration = 208L
                    startDelay = delay
                }
                .start()
            star.visibility = View.INVISIBLE
            star.postDelayed(delay) {
                star.visibility = View.VISIBLE
            }
        }

        // The hand appears at 500 ms, together with the first star and the start of its own slide.
        findViewById<ImageView>(R.id.iv_hand).apply {
            visibility = View.INVISIBLE
            postDelayed(500L) {
                visibility = View.VISIBLE
            }
        }

        // Sixteen evenly spaced keyframes from 0 to four star sizes, since index 15 gives starSize
        // × 4. With a 40 px star the hand ends 160 px to the right, eased by
        // DecelerateInterpolator over 625 ms.
        val handTranslationAnimations = (0 until 16)
            .map { starSize * 4 * it / 15f }.toFloatArray()
        ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.iv_hand),
            "translationX",
            *handTranslationAnimations
        )
            .apply {
                duration = 625L
                startDelay = 500L
                interpolator = DecelerateInterpolator()
            }
            .start()
    }
}
