/*
 * Draws its drawable by hand, then lays a pre-rendered shimmer bitmap over it in an offscreen
 * layer with SRC_ATOP, so the shimmer shows only over the image's painted pixels. The bitmap is
 * placed by shimmerMatrix, whose start translation is set here. The animator's update listener
 * receives this view with the start X, peak X, start Y and Y distance. The animator starts on
 * attach, waiting 1000 ms and running 1500 ms, and is cancelled on detach.
 */
package com.miderex.vpnmaster.widget

import com.miderex.vpnmaster.R
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.ui.animation.ShimmerUpdateListener
import kotlin.jvm.internal.Ref
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

class ShimmerImageView2 : ImageView {

    lateinit var shimmerMatrix: Matrix

    lateinit var xfermode: PorterDuffXfermode

    lateinit var paint: Paint

    lateinit var shimmerDrawable: VectorDrawableCompat

    lateinit var shimmerBitmap: Bitmap

    lateinit var valueAnimator: ValueAnimator

    /**
     * applyDimension multiplies dp by density and the division undoes it, so the result is dp × 3
     * on every screen; 52.3 becomes 156.9.
     */
    fun dpToPx(context: Context, dp: Float) =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ) / context.resources.displayMetrics.density * 3

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

        // Create paint and matrix
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        shimmerMatrix = Matrix()

        // The shimmer's start offset is (156.9, -132) px, up and to the right of the image origin.
        shimmerMatrix.setTranslate(
            dpToPx(context, 52.3f),
            -dpToPx(context, 44f)
        )

        shimmerDrawable = VectorDrawableCompat.create(resources, R.drawable.ic_shimmer, context.theme)!!
        // The bounds come to 446 × 279 px, larger than the 413 × 246 bitmap below, so the drawing
        // is cropped at its right and bottom edges.
        shimmerDrawable.setBounds(
            0, 0,
            dpToPx(context, 148.7f).toInt(),
            dpToPx(context, 93.3f).toInt()
        )

        // Create bitmap
        shimmerBitmap = Bitmap.createBitmap(
            dpToPx(context, 137.7f).toInt(), // hardcode
            dpToPx(context, 82.3f).toInt(),
            Bitmap.Config.ARGB_8888
        )

        // Draw drawable on bitmap canvas
        val canvas = Canvas(shimmerBitmap)
        shimmerDrawable.draw(canvas)

        val framesPerSecond = 120.0f

        val peakX = dpToPx(context, 100.0f)
        val startX = dpToPx(context, 52.3f)

        val startY = -dpToPx(context, 44f)

        // At 120 frames per second this gives 120 frames, each 1/120 ≈ 0.0083 long, as in
        // frameTime.
        val totalFrames = (framesPerSecond).toInt()

        // peakX is 100 × 3 = 300, so this is 375 px.
        val yDistance = peakX * 1.25f

        valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {

            // Time to wait before starting
            startDelay = 1000

            // Running duration
            duration = 1500
            // The value 0 is copied into a new IntRef, so later changes to that box do not reach
            // this local.
            var currentFrame: Int = 0
            val frameTime = 1.0f / framesPerSecond
            interpolator = LinearOutSlowInInterpolator()
            addUpdateListener(
                ShimmerUpdateListener(
                    totalFrames,
                    Ref.IntRef().apply { element = currentFrame },
                    frameTime,
                    this@ShimmerImageView2,
                    startX,
                    peakX,
                    startY,
                    yDistance
                )
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each attach replays the whole 1000 ms wait and 1500 ms sweep from the start.
        valueAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        valueAnimator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        // Draw into an offscreen layer so the xfermode only blends with this image
        val saveCount = canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        canvas?.let {
            // ImageView.onDraw is not called, so the drawable is drawn here with the same padding
            // offset and imageMatrix that ImageView applies.
            val image = drawable
            if (image != null) {
                val imageSave = it.save()
                it.translate(paddingLeft.toFloat(), paddingTop.toFloat())
                it.concat(imageMatrix)
                image.draw(it)
                it.restoreToCount(imageSave)
            }
            // SRC_ATOP keeps the destination alpha, so the shimmer lands only where the image
            // painted this layer. The xfermode is cleared afterwards so paint is left plain.
            paint.xfermode = xfermode
            it.drawBitmap(shimmerBitmap, shimmerMatrix, paint)
            paint.xfermode = null
        }

        // Canvas restore
        if (canvas != null) {
            // Restoring to the saveLayer count composites the layer back onto the real canvas.
            if (saveCount != null) canvas.restoreToCount(saveCount)
        }
    }
}
