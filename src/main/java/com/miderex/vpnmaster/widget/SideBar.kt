/*
 * Draws a vertical index of 28 labels, spaced evenly between fixed top and bottom offsets, and
 * maps touches to them. While the finger is down, each change of label notifies
 * letterChangedListener, shows the label in the optional TextView and restarts a 300 ms animator
 * that waits 1000 ms. Lifting the finger clears the selection and starts the same animator. That
 * animator drives MultiAnimatorUpdateListener and SideBarHideListener with this view.
 */
package com.miderex.vpnmaster.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import app.ui.animation.SideBarHideListener
import app.util.LayoutInflaterUtil
import com.miderex.vpnmaster.R
import unnamed.MultiAnimatorUpdateListener

class SideBar : View {

    val paint: Paint = Paint()
    var topOffset = 0f
    var bottomOffset = 0f
    var itemSpacing = 0f
    var textSize = 0f
    val fadeAnimator: ValueAnimator

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {

        // The 44 dp on each side is converted to pixels; the initial itemSpacing of 5 is replaced
        // on every draw.
        topOffset = 44 * context.resources.displayMetrics.density
        bottomOffset = 44 * context.resources.displayMetrics.density
        itemSpacing = 5.toFloat()

        textSize = context.resources.getDimension(R.dimen.desc_normal_txt_size)
        paint.color = Color.parseColor("#000000")
        paint.typeface = Typeface.SANS_SERIF
        paint.isAntiAlias = true
        paint.textSize = textSize

        this.fadeAnimator = LayoutInflaterUtil.createFloatAnimator(
            floatArrayOf(0.0f, 1.0f),
            300,
            "it"
        ).apply {
            interpolator = LinearInterpolator()

            addUpdateListener(
                MultiAnimatorUpdateListener(
                    13,
                    this@SideBar
                )
            )
            addListener(
                SideBarHideListener(
                    this@SideBar
                )
            )
            startDelay = 1000
        }
    }

        @JvmField
        var textDialog: TextView? = null
        /**
         * fontHeight, like itemSpacing, is recomputed only in onDraw.
         */
        var fontHeight = 0f
        var letterChangedListener: ((String) -> Unit)? = null
        /**
         * -1 means nothing is selected, so the first touch on any label counts as a change.
         */
        var selectedIndex = -1

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val indexList = indexLabels
        val action = event.action
        val y = event.y
        val indexSelected = selectedIndex
        // Finds the label slot from the finger's height between the offsets. Height 1000 with 88
        // px offsets leaves 824 px, so y = 500 gives 412 / 824 × 28 = 14, label "N". toInt rounds
        // toward zero, so a touch just above topOffset still maps to 0.
        val c = ((y - topOffset) / ((height - topOffset - bottomOffset)) * indexList.size).toInt()

        when (action) {
            // Only ACTION_UP ends a selection; DOWN, MOVE and CANCEL all take the branch below.
            MotionEvent.ACTION_UP -> {
                background = ColorDrawable(0x00000000)
                selectedIndex = -1
                invalidate()
                fadeAnimator.start()
            }

            else -> {
                background = ColorDrawable(0x00000000)
                // Repeat events in the same slot do nothing, and slots above or below the labels
                // are ignored.
                if (indexSelected != c) {
                    if (c >= 0 && c < indexList.size) {
                    letterChangedListener?.invoke(indexList[c])
                        // Cancelling before starting restarts the 1000 ms delay, so the wait
                        // counts from the latest change.
                        this.fadeAnimator.cancel()
                        this.fadeAnimator.start()
                    textDialog?.let { it1 ->
                        it1.alpha = 1.0f
                        it1.text = indexList[c]
                        it1.visibility = View.VISIBLE
                    }
                        selectedIndex = c
                        invalidate()
                    }
                }
            }
        }

        // Returning true for every event makes the bar claim each gesture that lands on it.
        return true
    }

    public override fun onDraw(canvas: Canvas) {
        val letters =
            indexLabels
        super.onDraw(canvas)
        val save = canvas.save()

        try {
            val canvasHeight = canvas.height
            val canvasWidth = canvas.width

            // ascent is negative, so this is the full line height.
            fontHeight = paint.fontMetrics.descent - paint.fontMetrics.ascent

            val totalLettersHeight = fontHeight * letters.size

            // Spreads the leftover height over the 27 gaps. Height 1000, offsets of 88 each,
            // fontHeight 20 and no padding give (1000 - 176 - 560) / 27 ≈ 9.8 px.
            itemSpacing =
                (1.0f * (canvasHeight - topOffset - bottomOffset -
                        totalLettersHeight - paddingTop - paddingBottom) /
                        (letters.size - 1)).toFloat()

            for (i in letters.indices) {
                val letterX = canvasWidth / 2 - paint.measureText(letters[i]) / 2
                // The (i + 1) places each baseline one full fontHeight below the top of its row.
                val letterY = itemSpacing * i + topOffset + fontHeight * (i + 1) + paddingTop

                canvas.drawText(letters[i], letterX, letterY, paint)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }


    fun setTextView(mTextDialog: TextView) {
        textDialog = mTextDialog
        mTextDialog.layoutParams
    }

    companion object {
        /**
         * Index 0 is the arrow and the last is "#", with A–Z between, 28 labels in all.
         */
        val indexLabels = arrayOf(
            "↑", "A", "B", "C",
            "D", "E", "F", "G",
            "H", "I", "J", "K",
            "L", "M", "N", "O",
            "P", "Q", "R", "S",
            "T", "U", "V", "W",
            "X", "Y", "Z", "#")
    }
}
