/*
 * Builds a bottom-centred stack of four mask images, three sparkle images and a flame image inside
 * a RelativeLayout, all in code, and schedules a timed launch sequence from the constructor. All
 * timings hang off a 916 ms base. A runnable is posted at 916 ms, a 167 ms sparkle rise starts at
 * 1116 ms, and two 416 ms animators start at 1283 ms, exactly when the rise ends. Each sparkle
 * gets a random quadratic Path, and the shared list of paths goes to both late updaters. The inset
 * top comes from an InsetTopProvider parent, and insets are requested again after every measure.
 */
package com.miderex.vpnmaster.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import app.pool.AppUtils
import app.ui.animation.AdViewHolder
import app.ui.animation.ImageFadeInListener
import app.ui.animation.InsetTopProvider
import app.ui.animation.InsetsNoopListener
import app.ui.animation.RocketAlphaUpdater
import app.ui.animation.RocketPathUpdater
import app.util.LayoutInflaterUtil
import com.miderex.vpnmaster.R
import kotlin.math.abs
import kotlin.random.Random

class RatingRocketView : RelativeLayout, InsetTopProvider {

    @JvmField
    val centerMask: MaskImageView
    @JvmField
    val topMask: MaskImageView
    @JvmField
    val leftMask: MaskImageView
    @JvmField
    val rightMask: MaskImageView

    @JvmField
    val sparkleFirst: ImageView
    @JvmField
    val sparkleSecond: ImageView
    @JvmField
    val sparkleThird: ImageView

    @JvmField
    val flame: ImageView

    // The views the take-off fades (AdViewHolder): the three sparkles, then the flame.
    val headlineView: ImageView get() = sparkleFirst
    val bodyView: ImageView get() = sparkleSecond
    val callToActionView: ImageView get() = sparkleThird
    val iconView: ImageView get() = flame


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ViewCompat.setOnApplyWindowInsetsListener(this, InsetsNoopListener.INSTANCE)

        // 1500 / 2 is integer division, so the divisor is 750; if 422 dp came out as 844 px,
        // animScale would be about 1.125.
        val animScale = AppUtils.dpToPx(context, 422f) / (1500 / 2)

        // Each mask gets a paddingBottom equal to its own height, and all four sit bottom-centred
        // in the same spot until the side masks are shifted.
        centerMask = addMaskImageView(
            R.drawable.center_mask,
            AppUtils.dpToPx(context, 64f).toInt(),
            AppUtils.dpToPx(context, 85f).toInt(),
            0,
            AppUtils.dpToPx(context, 64f).toInt(),
            ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL
        )

        topMask = addMaskImageView(
            R.drawable.top_mask,
            AppUtils.dpToPx(context, 5f).toInt(),
            AppUtils.dpToPx(context, 44f).toInt(),
            0,
            AppUtils.dpToPx(context, 44f).toInt(),
            ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL
        )

        leftMask = addMaskImageView(
            R.drawable.left_mask,
            AppUtils.dpToPx(context, 3f).toInt(),
            AppUtils.dpToPx(context, 41f).toInt(),
            0,
            AppUtils.dpToPx(context, 41f).toInt(),
            ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL
        ).apply { translationX = -30f }

        rightMask = addMaskImageView(
            R.drawable.right_mask,
            AppUtils.dpToPx(context, 3f).toInt(),
            AppUtils.dpToPx(context, 21f).toInt(),
            0,
            AppUtils.dpToPx(context, 21f).toInt(),
            ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL
        ).apply { translationX = 30f }

        val sparklePathPoints = arrayListOf<Path>()
        val sparkleViews: MutableList<ImageView> = mutableListOf()

        for (i in 0..2) {
            val size = AppUtils.dpToPx(context, 5f)

            // Only i == 1 is on the right; sparkles 0 and 2 both take the left-hand sign.
            val isRight = (i % 2) > 0

            val sparkleView = addImageView(
                R.drawable.sparkle,
                ImageView.ScaleType.CENTER_INSIDE,
                AppUtils.dpToPx(context, size).toInt(),
                AppUtils.dpToPx(context, size).toInt(),
                ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL
            )
            // The side sparkles start 30 to 60 px from centre and at least 80 px up, with the
            // random lift doubled on the right. Left starts fall in -80..-110 and the right one in
            // -80..-140.
            var startX = (if (isRight) 1 else -1) * (30f + Random.nextDouble(30.0).toFloat())
            var startY = -80f - Random.nextDouble(30.0).toFloat() * (if (isRight) 2 else 1)

            // The third sparkle starts near the center and flies straight up
            if (i == 2) {
                // isRight is false for i == 2, so this X always lands in (-10, 0].
                startX = (if (isRight) 1 else -1) * Random.nextDouble(10.0).toFloat()
                startY = -120f
            }

            // Right-hand paths drift 120 px outward, left-hand ones 100 px and the centre one not
            // at all. For example, startX -45 and startY -95 give an end of (-145, -125).
            val endX = startX + if (i == 2) 0f else if (startX > 0) 120f else -100f
            val endY = startY - 30f

            val centerX = (startX + endX) / 2
            // The control point sits 120 to 180 px above the start, so each curve bows upward
            // before settling 30 px above where it began.
            val centerY = startY - 120f - Random.nextDouble(60.0).toFloat()

            val path = Path().apply {
                moveTo(startX, startY)
                quadTo(centerX, centerY, endX, endY)
            }

            sparklePathPoints.add(path)

            // Translation here only records the start point, which the keyframes below read back;
            // alpha 0 hides the sparkle at first.
            sparkleView.apply {
                translationX = startX
                translationY = startY
                alpha = 0f
                sparkleViews.add(sparkleView)
            }
        }

        sparkleFirst = sparkleViews[0]
        sparkleSecond = sparkleViews[1]
        sparkleThird = sparkleViews[2]

        flame = addImageView(
            R.drawable.flame,
            ImageView.ScaleType.FIT_XY,
            AppUtils.dpToPx(context, 59f).toInt(),
            AppUtils.dpToPx(context, 13f).toInt(),
            ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL
        )

        // addView stored RelativeLayout.LayoutParams, so this cast succeeds and lifts each mask 5
        // dp off the bottom edge.
        for (it in listOf(centerMask, topMask, leftMask, rightMask)) {
            (it.layoutParams as? LayoutParams)?.bottomMargin =
                AppUtils.dpToPx(context, 5f).toInt()
        }

        // Masks and flame start hidden; the sparkles stay VISIBLE but with alpha 0.
        centerMask.visibility = INVISIBLE
        topMask.visibility = INVISIBLE
        leftMask.visibility = INVISIBLE
        rightMask.visibility = INVISIBLE
        flame.visibility = INVISIBLE

        // Posting through a view delays the runnable 916 ms, the same base offset every animator
        // delay below adds to.
        centerMask.postDelayed(AdViewHolder(this, animScale), 916)

        for (it in listOf(sparkleFirst, sparkleSecond, sparkleThird)) {

            // Five evenly spaced keyframes run from 0 up to the sparkle's start height, so a start
            // Y of -100 yields 0, -25, -50, -75, -100.
            var it1 = 0
            val offsetYs = mutableListOf<Float>()

            while (it1 < 5) {
                val offsetY = -abs(it.translationY) * it1 / 4
                offsetYs.add(offsetY)
                it1++
            }

            // Reset so the rise begins at the layout position; translationX keeps its start value.
            it.translationY = 0f

            ObjectAnimator.ofFloat(it, "translationY", *offsetYs.toFloatArray()).apply {
                interpolator = AccelerateInterpolator()
                // Waits 1116 ms and runs 167 ms, ending at 1283 ms, when the two animators below
                // begin.
                startDelay = 200 + 916L
                addListener(ImageFadeInListener(it, 916L))
                duration = 167L
                start()
            }
        }

        // Holds full opacity for the first four keyframes, then fades over the last four; the
        // duration is 1083 - 667 = 416 ms.
        val alphas = floatArrayOf(1f, 1f, 1f, 1f, 0.8f, 0.6f, 0.4f, 0f)

        LayoutInflaterUtil.createFloatAnimator(
            alphas,
            (1083 - 667).toLong(),
            "it"
        ).apply {
            startDelay = 167L + 916L + 200
            addUpdateListener(
                RocketAlphaUpdater(
                    this@RatingRocketView,
                    916L,
                    sparklePathPoints
                )
            )
            start()
        }

        // Six values rise from 0 to 1 in steps of 0.2 over the same 416 ms, decelerated, in
        // parallel with the alpha animator. Both updaters receive the same paths and the 916 ms
        // base.
        val translationYs = floatArrayOf(0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f)

        LayoutInflaterUtil.createFloatAnimator(
            translationYs,
            (1083 - 667).toLong(),
            "it"
        ).apply {
            interpolator = DecelerateInterpolator()
            startDelay = 167L + 916L + 200
            addUpdateListener(
                RocketPathUpdater(
                    this@RatingRocketView,
                    916L,
                    sparklePathPoints
                )
            )
            start()
        }
    }

    /**
     * Builds layout params from the size and rules and adds the view, setting the image only when
     * resId is non-null, so a null id leaves an empty ImageView in the layout.
     */
    fun addImageView(
        resId: Int?,
        scale: ImageView.ScaleType,
        width: Int,
        height: Int,
        vararg rules: Int
    ): ImageView {
        return ImageView(context).let {
            val lp = LayoutParams(width, height)
            rules.forEach { r -> lp.addRule(r) }
            it.scaleType = scale
            addView(it, lp)
            resId?.let { it1 -> it.setImageResource(it1) }
            it
        }
    }

    /**
     * The layout params use the same width and height given to MaskImageView, and every rule is
     * added before the view joins the layout.
     */
    fun addMaskImageView(
        resId: Int, width: Int, height: Int,
        paddingLeft: Int, paddingBottom: Int,
        vararg rules: Int
    ): MaskImageView {
        val imageView = MaskImageView(resId, width, height, paddingLeft, paddingBottom, context)
        val lp = LayoutParams(width, height)
        rules.forEach {
            lp.addRule(it)
        }
        addView(imageView, lp)
        return imageView
    }

    /**
     * Delegates to the direct parent when it is an InsetTopProvider; a null or other parent gives
     * 0.
     */
    override fun getInsetTop(): Int {
        return if (parent is InsetTopProvider) (parent as InsetTopProvider).getInsetTop() else 0
    }

    /**
     * Asks for insets to be dispatched again after every measure pass, so the listener set in the
     * constructor is invoked again.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        ViewCompat.requestApplyInsets(this)
    }
}
