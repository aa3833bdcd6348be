package com.miderex.vpnmaster.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.pool.AppUtils
import app.ui.animation.LoadingPathAlphaListener
import app.ui.animation.LoadingPathMotionListener
import app.ui.animation.LoadingRotateListener
import app.ui.animation.LoadingTranslationListener
import com.miderex.vpnmaster.R
import kotlin.jvm.internal.Ref
import unnamed.LoadingAnimator2Listener

/**
 * A loading animation built from image views: the center icon drops in, stretches and turns, three
 * dots travel along arcs around it while fading, and a bar slides out on the right.
 */
class LoadingAnimationView2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @JvmField val centerIcon = ImageView(context)
    @JvmField val firstDot = ImageView(context)
    @JvmField val secondDot = ImageView(context)
    @JvmField val thirdDot = ImageView(context)
    @JvmField val rightBar = ImageView(context)

    /** How far above its place the center icon starts its drop, in pixels. */
    @JvmField val arcHeightScale = AppUtils.dpToPx(context, 40f)

    private val dotPaths = ArrayList<Path>()
    private val animatorSet = AnimatorSet()

    init {
        centerIcon.setImageResource(R.drawable.ic_launcher_white)
        rightBar.setImageResource(R.drawable.ic_pb_line)
        for (dot in listOf(firstDot, secondDot, thirdDot)) {
            dot.setImageResource(R.drawable.sparkle)
            addView(dot, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        addView(centerIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(rightBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.END))

        // Each dot leaves the center on its own arc: up-left, up-right and down.
        val radius = AppUtils.dpToPx(context, 36f)
        dotPaths.add(Path().apply { moveTo(0f, 0f); quadTo(-radius, -radius / 2, -radius, -radius) })
        dotPaths.add(Path().apply { moveTo(0f, 0f); quadTo(radius, -radius / 2, radius, -radius) })
        dotPaths.add(Path().apply { moveTo(0f, 0f); quadTo(radius / 2, radius, 0f, radius) })

        val drop = ObjectAnimator.ofFloat(1f, 0f).setDuration(400L)
        drop.addUpdateListener(LoadingAnimator2Listener(1, 0L, this))
        val stretch = ObjectAnimator.ofFloat(0.8f, 1f).setDuration(200L)
        stretch.addUpdateListener(LoadingAnimator2Listener(0, 400L, this))
        val turn = ObjectAnimator.ofFloat(0f, 1f).setDuration(800L)
        turn.repeatCount = ValueAnimator.INFINITE
        turn.addUpdateListener(LoadingRotateListener(Ref.IntRef().apply { element = -1 }, 1f, this, 800L, 600L))
        val dotsMove = ObjectAnimator.ofFloat(0f, 1f).setDuration(1200L)
        dotsMove.repeatCount = ValueAnimator.INFINITE
        dotsMove.addUpdateListener(LoadingPathMotionListener(1f, FloatArray(2), this, 1200L, dotPaths))
        val dotsFade = ObjectAnimator.ofFloat(1f, 0f).setDuration(1200L)
        dotsFade.repeatCount = ValueAnimator.INFINITE
        dotsFade.addUpdateListener(LoadingPathAlphaListener(this, 1200L, dotPaths))
        val bar = ObjectAnimator.ofFloat(0f, 1f).setDuration(1200L)
        bar.repeatCount = ValueAnimator.INFINITE
        bar.addUpdateListener(LoadingTranslationListener(Ref.IntRef().apply { element = -1 }, this, 1200L))

        animatorSet.play(drop).before(stretch)
        animatorSet.play(stretch).before(turn)
        animatorSet.play(turn).with(dotsMove).with(dotsFade).with(bar)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        animatorSet.cancel()
        super.onDetachedFromWindow()
    }
}
