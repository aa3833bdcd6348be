/*
 * Strokes a black line through three points at half height: 10 px in from each side and at mid
 * width. onSizeChanged rebuilds the points, so onDraw and setCenterPointY need one size change
 * first; setCenterPointY bends the line at its middle.
 */
package com.miderex.vpnmaster.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class GradientArrow(context: Context?, attr: AttributeSet?) : View(context, attr, 0) {

	lateinit var startPoint : PointF
	lateinit var endPoint : PointF
	lateinit var centerPoint : PointF

	var endX           : Float = 0F
	var viewHeight     : Float = 0F
	var paint       : Paint = Paint()
	var path        : Path = Path()
	val insetX      : Float   = 10F
	val centerRatio : Float   = 0.5F

	init {
		paint.apply {
			color = Color.BLACK
			isAntiAlias = true
			strokeCap = Paint.Cap.ROUND
			style = Paint.Style.STROKE
			strokeWidth = 5F
		}
	}

	val number: Float
		get()  = centerRatio

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		path.apply {
			rewind()
			moveTo(startPoint.x, startPoint.y)
			lineTo(centerPoint.x, centerPoint.y)
			lineTo(endPoint.x, endPoint.y)
		}
		canvas.drawPath(path, paint)
	}

	override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
		super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
		endX        = (newWidth - insetX)
		viewHeight = (newHeight.toFloat())
		(newHeight / 2).toFloat().let {
			startPoint = PointF(insetX, it)
			endPoint = PointF(endX ,  it)
			centerPoint = PointF((newWidth /2).toFloat(),  it)
		}
	}

	fun setCenterPointY(ratio: Float) {
		// Height 100: ratio 1 gives 50 + 0.5 * 40 = 70, ratio -1 gives 30; a size change resets
		// it.
		centerPoint.y = (viewHeight / 2f) + ratio * 0.5f * ((viewHeight / 2f) - insetX)
		invalidate()
	}

}
