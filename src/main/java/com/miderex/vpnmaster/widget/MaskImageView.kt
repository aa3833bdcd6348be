/*
 * Holds one image inside a frame and slides the image by an offset from its start position. When
 * an offset would push the image left of or above the frame's origin, the whole frame moves
 * instead. The constructor sizes the image, stretches it with FIT_XY, and records the start
 * position as the base that both setters add to.
 */
package com.miderex.vpnmaster.widget

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep

class MaskImageView @JvmOverloads constructor(imageResId: Int, imageWidthPx: Int, imageHeightPx: Int, startX: Int, startY: Int, context: Context) : FrameLayout(context, null, 0) {

    private val maskImage = ImageView(context)
    private var currentX = 0f
    private var currentY = 0f
    private var baseX = 0f // 初始X位置
    private var baseY = 0f // 初始Y位置
    private var maskEnabled = true

    init {
        val layoutParams = LayoutParams(imageWidthPx, imageHeightPx)
        maskImage.setImageResource(imageResId)
        addView(maskImage, layoutParams)
        maskImage.scaleType = ImageView.ScaleType.FIT_XY
        currentX = startX.toFloat()
        currentY = startY.toFloat()
        baseX = currentX
        baseY = currentY
        maskImage.translationX = baseX
        maskImage.translationY = baseY
    }

    @Keep
    fun setMaskTranslationX(value: Float) {
        if (!maskEnabled) return
        val newX = baseX + value
        if (newX >= 0) {
            maskImage.translationX = newX
            currentX = newX
        } else {
            maskImage.translationX = 0f
            super.setTranslationX(newX) // 整体移动
        }
    }

    @Keep
    fun setMaskTranslationY(value: Float) {
        if (!maskEnabled) return
        // Works like the X setter: only a negative result moves the frame, and the image stays at
        // 0 in that case.
        val newY = baseY + value
        if (newY >= 0) {
            maskImage.translationY = newY
            currentY = newY
        } else {
            maskImage.translationY = 0f
            super.setTranslationY(newY) // 整体移动
        }
    }

    @Keep
    override fun setTranslationY(translationY: Float) {
        super.setTranslationY(translationY)
    }

    override fun setTranslationX(translationX: Float) {
        super.setTranslationX(translationX)
    }
}
