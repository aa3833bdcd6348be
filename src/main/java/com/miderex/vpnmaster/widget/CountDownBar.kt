/*
 * Draws a horizontal bar of the premium minutes left against a fixed five-hour scale. It shows a
 * label at each 60-minute tick and a marker at the current fill end. updateProgress reads the
 * remaining time from ServerPrefs, caps it, resizes the filled drawable and asks for a redraw. It
 * runs at construction, on attach and through refresh. When the stored time exceeds the cap, the
 * stored premium values are rewritten to the cap.
 */
package com.miderex.vpnmaster.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import com.miderex.vpnmaster.R
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs

class CountDownBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Despite its name, this holds whole minutes left, capped at maxMinutes from above.
     */
    var progressSeconds: Int = 0
    var valueAnimator: ValueAnimator? = null

    private var stepMinutes = 60
    private var unit = "m"
    /**
     * Scale end of 300 minutes; with stepMinutes 60 this gives ticks 0 through 5.
     */
    var maxMinutes = 60 * 5
    private val labels = mutableListOf<String>()
    private val textBounds = Rect()

    private lateinit var mPaint: Paint

    private var topOffset = 0f
    var totalWidth = 0f
    private var labelSpacing = 0f

    private lateinit var progressTotal: Drawable
    lateinit var progressProgress: Drawable

    private lateinit var progressMark: Drawable
    private var markWidth = 0f
    private var markHeight = 0f
    private var barTop = 0f

    private var tickCount = 0

    init {
        mPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = Color.WHITE
            textSize = context.resources.getDimension(R.dimen.countdownbar_text)
        }
        topOffset = context.resources.getDimension(R.dimen.countdownbar_offset)

        totalWidth = context.resources.getDimension(R.dimen.countdownbar_width)
        context.resources.getDimension(R.dimen.countdownbar_height)
        labelSpacing = context.resources.getDimension(R.dimen.countdownbar_offset_label)

        progressTotal =
            context.resources.getDrawable(R.drawable.ic_pbd_premium, context.theme).apply {
                setBounds(0, 0, totalWidth.toInt(), intrinsicHeight)
            }

        progressProgress =
            context.resources.getDrawable(R.drawable.ic_pbd_ad, context.theme).apply {
                setBounds(0, 0, totalWidth.toInt(), intrinsicHeight)
            }

        progressMark = context.resources.getDrawable(R.drawable.ic_pb_line, context.theme)
        markWidth = context.resources.getDimension(R.dimen.countdownbar_mark)
        markHeight = context.resources.getDimension(R.dimen.countdownbar_barmark)
        progressMark.setBounds(0, 0, markWidth.toInt(), markHeight.toInt())

        // Same dimension as markHeight, leaving room above the bar for the marker.
        barTop = context.resources.getDimension(R.dimen.countdownbar_barmark)

        // 300 / 60 = 5 intervals, giving six labels: 0m, 60m, 120m, 180m, 240m and 300m. These are
        // built only here, so changing maxMinutes later leaves the scale as it was.
        tickCount = maxMinutes / stepMinutes
        labels.addAll((0..tickCount).map { "${it * stepMinutes}$unit" })
        updateProgress()
    }

    /** Re-reads the premium time left (the trial row's once-a-second refresh). */
    fun refresh() = updateProgress()

    fun updateProgress(){
        // Integer division drops partial minutes, so 119,999 ms remaining gives 1.
        progressSeconds = (ServerPrefs.instance.getPremiumRemaining()/60/1000).toInt()
        // Above the cap, the stored premium time is reset to exactly 300 * 60 * 1000 = 18,000,000
        // ms, with the update time set to now, and canRefreshPremium is set.
        if (progressSeconds > maxMinutes){
           progressSeconds = maxMinutes
            val sec:Long = (maxMinutes * 60) * 1000L
            PrefsHolder.prefs?.edit()?.putLong("lastPremiumServerUpdate", System.currentTimeMillis())?.apply()
            PrefsHolder.prefs?.edit()?.putLong("premiumServerTime", sec)?.apply()
            ServerPrefs.instance.canRefreshPremium = true
        }
        // Fill width follows the fraction left, with float division: 150 of 300 minutes on a 300
        // px bar gives 150 px.
        progressProgress.setBounds(0,0,(progressSeconds/maxMinutes.toFloat() * totalWidth).toInt(), progressProgress.intrinsicHeight)
        // postInvalidate lets this run off the UI thread as well.
        postInvalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateProgress()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any animator a caller has attached, so it does not keep running after the view
        // leaves the window.
        valueAnimator?.run { cancel() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.save()
        // Centers the bar horizontally and moves it down by barTop plus topOffset; the bar and the
        // labels share this origin.
        canvas?.translate((measuredWidth - totalWidth) / 2, barTop + topOffset)
        canvas?.run { progressTotal.draw(this) }
        canvas?.run { progressProgress.draw(this) }

        val labelY = progressTotal.intrinsicHeight.toFloat()

        // A sample label is measured only for its height, which fixes one baseline row for every
        // label.
        mPaint.getTextBounds("0m", 0, 2, textBounds)

        val textY = labelY + textBounds.height() + labelSpacing
        for (i in 0..tickCount) {
            canvas?.run {
                // Tick i sits at i/5 of the bar width, and each label is centered on it; for
                // example, i = 2 on a 300 px bar gives x = 120.
                val x = i * totalWidth / tickCount
                val label = labels[i]
                mPaint.getTextBounds(label, 0, label.length, textBounds)
                val eachX = x - textBounds.width() / 2
                drawText(label, eachX, textY, mPaint)
            }
        }
        canvas?.restore()

        canvas?.save()

        // No marker is drawn at zero minutes. Because the canvas was restored, placement uses view
        // coordinates: the marker is centered on the fill end and its bottom edge rests at barTop.
        if (progressSeconds > 0){
            canvas?.run {
                val x = (measuredWidth - totalWidth) / 2 - markWidth / 2
                translate(x + progressSeconds.toFloat() / maxMinutes * totalWidth, barTop - markHeight)
            }
            canvas?.run { progressMark.draw(this) }
        }
        canvas?.restore()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
    }
}
