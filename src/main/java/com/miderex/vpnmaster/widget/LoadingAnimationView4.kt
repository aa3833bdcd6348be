/*
 * Draws a looping loading indicator: a spinner turning behind a sun that grows and fades, with a
 * line of status text below them. Two infinite animators are started in init. One writes
 * rotationAngle and the other writes sunScale and sunAlpha, and each calls invalidate. onDraw
 * reads those fields to place both drawables around the view centre, raised by verticalOffset, and
 * then draws the text under them. Because the animators run from construction onward, owners stop
 * them through firstAnimator and secondAnimator.
 */
package com.miderex.vpnmaster.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.withRotation
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation
import com.miderex.vpnmaster.R

class LoadingAnimationView4(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Bounds are fixed once at the intrinsic size, so draw always paints from the canvas origin at
     * the drawable's own size; onDraw moves the canvas instead of the bounds.
     */
    private val sunDrawable = context.resources.getDrawable(R.drawable.loading_sun_4).apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    private val spinnerDrawable = context.resources.getDrawable(R.drawable.loading_spinner_4).apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    /**
     * Used as half the spinner's drawn size: it centres the spinner, serves as its rotation pivot,
     * and pushes the text down. For a view 400 px wide, the spinner's left edge lands at 200 - 60
     * = 140.
     */
    private val spinnerHalfSize = 60f
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG) // 创建一个抗锯齿的Paint对象，用于绘制文本
    private val textBounds = Rect()
    private val textColor = Color.WHITE // 文本颜色

    private lateinit var spinAnimator: ValueAnimator
    private lateinit var sunAnimator: ValueAnimator

    var statusText = "Checking order information" // 要显示的状态文本
    var rotationAngle = 0f
    var spinnerAlpha = 1f
    @JvmField var sunScale = 1f
    var sunAlpha = 1f
    /**
     * Both drawables are shifted up by this 40 px, and the text baseline is shifted down by the
     * same amount.
     */
    private val verticalOffset = 80f / 2

    init {
        spinnerDrawable.setTint(Color.WHITE)
        sunDrawable.setTint(Color.WHITE)

        // One full turn every 800 ms, counter-clockwise because the angle is negated; at progress
        // 0.25 the angle is -90.
        spinAnimator = ObjectAnimator.ofFloat(0f, 1f).apply {
            duration = 800L
            repeatCount = ValueAnimator.INFINITE
            interpolator = android.view.animation.LinearInterpolator()
            addUpdateListener {
                rotationAngle = -(it.animatedValue as Float) * 360f
                invalidate()
            }
            start()
        }

        // Runs on the same 800 ms cycle: scale goes from 1 to 1.4 while alpha goes from 1 to 0,
        // then both jump back. At progress 0.5 the sun is drawn 1.2 times its size at half
        // opacity.
        sunAnimator = ObjectAnimator.ofFloat(0f, 1f).apply {
            duration = 800L
            repeatCount = ValueAnimator.INFINITE
            interpolator = android.view.animation.LinearInterpolator()
            addUpdateListener {
                val progress = it.animatedValue as Float
                sunScale = 1f + (progress * 0.4f)
                sunAlpha = 1f - progress
                invalidate()
            }
            start()
        }

        ObjectAnimator.ofFloat(0f, 1f).apply {
            duration = 125L
            interpolator = android.view.animation.LinearInterpolator()
            addUpdateListener {
                rotationAngle = -(it.animatedValue as Float) * 360f
                spinnerAlpha = 1f - (it.animatedValue as Float)
                invalidate()
            }
        }
    }

    /** The spinner's turn and the sun's pulse, for owners that stop them. */
    @JvmField val firstAnimator: ValueAnimator = spinAnimator
    @JvmField val secondAnimator: ValueAnimator = sunAnimator

    override fun onDraw(canvas: Canvas) { // 重写onDraw方法来自定义绘制
        super.onDraw(canvas) // 调用父类的onDraw方法进行默认绘制

// Draw spinner first (background)
        if (spinnerDrawable != null) {
            // Maps the 0..1 fraction to the 0..255 drawable alpha range; 0.5 becomes 127.
            spinnerDrawable.alpha = (spinnerAlpha * 255).toInt()
            canvas.withTranslation(
                y = -verticalOffset
            ) {
                // Moves the drawable's top-left corner so that its point (60, 60) sits on the view
                // centre. Rotating about that same point then spins the spinner in place.
                val dx = (width / 2f) - (spinnerHalfSize)
                val dy = (height / 2f) - (spinnerHalfSize)

                canvas.withTranslation(dx, dy) {
                    canvas.withRotation(rotationAngle, spinnerHalfSize, spinnerHalfSize) {
                        spinnerDrawable.draw(this)
                    }
                }
            }
        }

// Draw sun on top of spinner
        if (sunDrawable != null) {
            sunDrawable.alpha = (sunAlpha * 255).toInt()
            canvas.withTranslation(y = -verticalOffset) {
                // Scaling about the view centre makes the sun grow outward from the middle instead
                // of from its corner.
                canvas.withScale(
                    sunScale,
                    sunScale,
                    (width / 2).toFloat(),
                    (height / 2).toFloat()
                ) {
                    // intrinsicWidth / 2 is integer division, so a 101 px sun is shifted by 50 px.
                    val sunDx = (width / 2f) - (sunDrawable.intrinsicWidth / 2)
                    val sunDy = (height / 2f) - (sunDrawable.intrinsicHeight / 2)

                    canvas.withTranslation(sunDx, sunDy) {
                        sunDrawable.draw(this)
                    }
                }
            }
        }


// 计算文本位置并绘制
        textPaint.getTextBounds(
            statusText,
            0,
            statusText.length,
            textBounds
        ) // 获取文本的边界矩形
        // The text is centred horizontally. textY is the baseline, placed below centre by half the
        // text height, verticalOffset and spinnerHalfSize: for height 400 and text height 12, 200
        // + 6 + 40 + 60 = 306.
        val textX = width / 2f - textBounds.width() / 2
        val textY =
            height / 2f + textBounds.height() / 2 + verticalOffset + spinnerHalfSize

        canvas.withTranslation(textX, textY) {
            textPaint.apply {
                // 10 sp is converted to pixels with the display metrics; the paint is set up again
                // on every frame.
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 10f, context.resources.displayMetrics
                )
                color = textColor
                alpha = (255)
            }

            drawText(statusText, 0f, 0f, textPaint)
        }
    }

    companion object {
        const val defaultMode = 0
    }
}
