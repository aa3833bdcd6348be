/*
 * Draws one line of text and recolours the part from clipLeft to the right edge with
 * highlightColor. As clipLeft moves from 0 to width, the original colour is uncovered from left to
 * right. Text, colour, size, font, style, letter spacing, highlight colour and duration are read
 * from the NextTextView attributes in init. onSizeChanged centres the text and builds the sweep
 * animator. onDraw paints into an offscreen layer and starts the sweep on the first frame after
 * startPending is set.
 */
package com.miderex.vpnmaster.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorInt
import com.miderex.vpnmaster.R
import kotlin.math.abs

class NextTextView(context: Context?, attrs: AttributeSet?) : TextView(context, attrs, 0) {
    private var text: String
    @ColorInt
    private var textColor: Int
    private var textWidth: Float = 0f
    private var textX: Float = 0f
    private var textY: Float = 0f
    var textPaint: Paint
    /**
     * SRC_IN keeps the destination's alpha, so the highlight rectangle shows only where glyph
     * pixels already exist in the layer.
     */
    private val srcInMode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    private val textBounds = Rect()
    private var clipLeft = 0

    private var textSize: Float
    private var fontFamily: String?
    var styleIndex = 0

    private val firstState = 1
    private val secondState = 2
    private val thirdState = 3
    private var letterSpacing: Float
    @ColorInt
    private var highlightColor: Int = 0
    var duration = 1000
    private var sweepAnimator: ValueAnimator? = null
    /**
     * Setting this back to true makes the next draw start the sweep again.
     */
    var startPending = true

    init {
        textPaint = Paint()
        text = this.context.getString(R.string.real_app_name)
        textColor = Color.WHITE
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics)
        fontFamily = "sans-serif-medium"
        letterSpacing = 0.08f
        // The indexes 0 to 7 are positions in the styleable array and must match its attribute
        // order. A null context throws here.
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.NextTextView)
        text = typedArray.getString(3) ?: text
        textColor = typedArray.getColor(2, textColor)
        textSize = typedArray.getDimension(0, textSize)
        fontFamily = typedArray.getString(4) ?: fontFamily
        styleIndex = typedArray.getInteger(1, styleIndex)
        letterSpacing = typedArray.getFloat(5, letterSpacing)
        highlightColor = typedArray.getColor(6, highlightColor)
        duration = typedArray.getInteger(7, duration)
        typedArray.recycle()

        textPaint.letterSpacing = letterSpacing
        textPaint.apply {
            isAntiAlias = true
            val family = fontFamily
            // When the family is null, or Typeface.create returns null, the default family is used
            // with the same style.
            var tf: Typeface? = null
            if (family != null) {
                tf = Typeface.create(family, styleIndex)
            }
            if (tf == null) {
                tf = Typeface.create(null as Typeface?, styleIndex)
            }
            typeface = tf
            textSize = this@NextTextView.textSize
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops pending updates from invalidating a view that is no longer attached.
        sweepAnimator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        // The offscreen layer lets SRC_IN blend against the text alone, not against whatever lies
        // behind the view.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        textPaint.color = textColor
        canvas.drawText(text, textX, textY, textPaint)
        textPaint.color = highlightColor
        textPaint.xfermode = srcInMode
        canvas.drawRect(
            clipLeft.toFloat(),
            0f,
            width.toFloat(),
            height.toFloat(),
            textPaint
        )

        // The animator is built in onSizeChanged, which runs before the first draw, so starting it
        // here uses the sized animator; its 1 s startDelay then applies.
        if (startPending) {
            sweepAnimator?.start()
            startPending = false
        }
        // Clearing the mode keeps the next frame's plain text draw normal.
        textPaint.xfermode = null
        canvas.restoreToCount(saveCount)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measureHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        val measureWidthMode = MeasureSpec.getMode(widthMeasureSpec)

        var height = MeasureSpec.getSize(heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)

        // For AT_MOST, the size is the text bounds plus padding: text 200 px wide with 8 px
        // padding on each side gives 216.
        if (MeasureSpec.AT_MOST == measureHeightMode) {
            val textPaint = textPaint
            val text = text
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            val height2 = textBounds.height()
            val paddingBottom = paddingBottom
            height = height2 + paddingBottom + paddingTop
        }

        if (MeasureSpec.AT_MOST == measureWidthMode) {
            val textPaint = textPaint
            val text = text
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            val width2 = textBounds.width()
            val paddingLeft = paddingLeft
            width = width2 + paddingLeft + paddingRight
        }
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val fontMetricsInt = textPaint.getFontMetricsInt()
        textWidth = textPaint.measureText(text)
        textX = (width - textWidth) / 2
        // height / 2.2 sets a centre line slightly above the middle. Adding (|ascent| - descent) /
        // 2 lowers the baseline so the glyphs centre on that line: height 100, ascent -20 and
        // descent 5 give 45.45 + 7.5 = 52.95.
        textY = height / 2.2f + (abs(fontMetricsInt.ascent) - fontMetricsInt.descent) / 2
        val speed = width / text.length.coerceAtLeast(1)
        val time = duration / speed.coerceAtLeast(1) / 2L
        // clipLeft runs from 0 to width over duration ms after a 1 s delay. The default ease is
        // symmetric, so with width 300, clipLeft is 150 halfway through.
        sweepAnimator = ValueAnimator.ofInt(0, width).apply {
            duration = this@NextTextView.duration.toLong()
            startDelay = 1000L
            addUpdateListener {
                clipLeft = it.animatedValue as Int
                invalidate()
            }
        }
    }
}
