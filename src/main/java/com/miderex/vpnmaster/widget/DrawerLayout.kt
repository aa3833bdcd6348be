/*
 * Hosts exactly one child view that rests just outside the screen's leading edge and is slid in
 * and out by changing its translationX, either under the finger or by an animation.
 * dispatchTouchEvent runs a state machine in dragState: an edge swipe, or a horizontal move in the
 * OPENING state, starts a drag, and release hands the velocity and offset to settle. settle picks
 * the resting end and a duration, and createSettleAnimator reuses one ValueAnimator whose
 * TranslationListener moves the child. startView is assigned only in onMeasure, so touch handling,
 * settle and onLayout need a measure pass first.
 */
package com.miderex.vpnmaster.widget

import com.miderex.vpnmaster.R
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pool.AppUtils
import app.ui.animation.ConsumerAnimatorEndListener
import app.ui.animation.DrawerLayoutStateReference
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt

class DrawerLayout(context: Context?, attrs: AttributeSet?) : ViewGroup(context, attrs, 0) {

	companion object {
		val TAG = DrawerLayout::class.java.simpleName

		/**
		 * A settle to OPENING moves translationX to plus (LTR) or minus (RTL) the child width,
		 * bringing the child fully on screen, and a settle to IDLE moves it to 0, off screen;
		 * CLOSING marks a finger drag, DRAGGING is set on release before settling, and
		 * CHILD_SCROLLS marks a vertical gesture forwarded to the child.
		 */
		private const val STATE_IDLE    = 0

		private const val STATE_CLOSING = 1
		private const val STATE_OPENING = 2

		private const val STATE_DRAGGING      = 3
		private const val STATE_CHILD_SCROLLS = 4

		/**
		 * Settle time in ms for travelling one full child width; shorter travel scales it down
		 * linearly.
		 */
		private const val DURATION_SETTLLE  = 200L

		private const val THRESHOLD_CLICK  = 200L
	}

	@JvmField
	var dragState   : Int      = STATE_IDLE
	/** 2 (STATE_OPENING) while the menu is revealed and the content moved aside. */
	val drawerLockMode: Int
		get() = dragState
	/**
	 * Start of the current gesture; tap and drag displacements are measured from here, while lastX
	 * and lastY give per-event steps.
	 */
	var downX       : Float    = 0F
	var downY       : Float    = 0F
	var lastX       : Float    = 0F
	var lastY       : Float    = 0F
	lateinit var startView : View
	/**
	 * Raw pixels, not density-scaled: an idle press must land this close to the leading edge to
	 * start a drag.
	 */
	var edgeThreshold : Int = 40
	var velocityTracker : VelocityTracker? = null
	var screenWidth : Int = 0
	var peekWidth   : Int = 0
	var touchSlop           : Int = 0
	var maxFlingVelocity    : Int = 0
	/**
	 * Ten times the platform minimum, in px/s like the computeCurrentVelocity(1000) results it is
	 * compared with.
	 */
	var minFlingVelocity    : Int = 0
	var translationListener   : TranslationListener? = null
	/**
	 * Runs 0 to 1 for every settle; positions come from its animated fraction.
	 */
	var animator              : ValueAnimator        = ObjectAnimator.ofFloat(0f, 1f)
	var stateCallback         : AnimationStateCallback? = null
	var lastTouchTime         : Long   = System.currentTimeMillis()
	var isLayoutLtr           : Boolean = true
	lateinit var interpolator : DecelerateInterpolator

	init {
		interpolator = DecelerateInterpolator()
		if (context != null) {
			this.screenWidth = AppUtils.getScreenWidth(context)
			this.peekWidth   = AppUtils.dpToPx(context, 70f).toInt()
			// Looked up without using the results
			resources.getDimension(R.dimen.slider_menu_width)
			resources.getDimension(R.dimen.slider_menu_margin)
			this.touchSlop = ViewConfiguration.get(context).scaledTouchSlop
			this.maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
			this.minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity * 10
			this.isLayoutLtr = context.resources.configuration.layoutDirection != View.LAYOUT_DIRECTION_RTL
		}
	}

	/**
	 * Checks the deepest views first, last child first, and any one that can scroll makes the
	 * result true. A RecyclerView with a LinearLayoutManager reports false when its first item is
	 * fully shown and direction is positive, or its last item is fully shown and direction is
	 * negative; any other RecyclerView reports true, and other views use canScrollVertically.
	 */
	fun canChildScroll(view: View, direction: Int): Boolean {
		if (view is ViewGroup) {
			for (i in view.childCount - 1 downTo 0) {
				val child = view.getChildAt(i)
				if (canChildScroll(child, direction)) {
					return true
				}
			}
		}
		if (view is RecyclerView) {
			val layoutManager = view.layoutManager as? LinearLayoutManager
			if (layoutManager != null) {
				if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && direction > 0) {
					return false
				}
			}
		}
		if (view is RecyclerView) {
			val lastVisible = (view.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()
			// With no adapter and no LinearLayoutManager both sides are null, so they match and a
			// negative direction reports false.
			if (lastVisible == view.adapter?.itemCount?.dec() && direction < 0) {
				return false
			}
		}
		return if (view is RecyclerView) {
			true
		} else {
			view.canScrollVertically(direction)
		}
	}

	override fun addView(child: View) {
		super.addView(child)
		checkChildCount()
	}

	/**
	 * Each addView overload and onMeasure call this, so zero or several children throw.
	 */
	fun checkChildCount() {
		if (childCount > 1 || childCount <= 0) {
			throw IllegalStateException("DrawerLayout can have and only have one child!")
		}
	}

	/**
	 * In LTR, velocity -maxFlingVelocity with offset -1 reaches settle's second branch; in RTL,
	 * +maxFlingVelocity exceeds minFlingVelocity. When the maximum exceeds minFlingVelocity, both
	 * end at translation 0 with IDLE.
	 */
	fun openDrawer() {
		settle(
				maxFlingVelocity.toFloat() * if (isLayoutLtr) -1 else 1,
				1.0F * if (!isLayoutLtr) 1 else -1
		)
	}

	/**
	 * Picks the rest point from release velocity and finger offset. Example LTR: width 300,
	 * translationX 200 (0.67), velocity -50, minFlingVelocity 500: no fast fling, 0.67 >= 0.5 and
	 * 50 < 500, so the end is 300 with OPENING, travel 100, duration 200 * 100 / 300 = 66 ms. When
	 * no branch matches it returns without animating.
	 */
	fun settle(velocity: Float, offset: Float) {
		val end: Float
		val targetState: Int
		val duration: Long
		val startTranslationX = startView.translationX
		if (isLayoutLtr) {
			val displacement = if (velocity > minFlingVelocity) {
				end = startView.width.toFloat()
				targetState = STATE_OPENING
				end - startTranslationX
			} else {
				val displacementPercent = (startTranslationX / startView.width)
				if (displacementPercent >= 0.5F && (offset >= 0 || -velocity < minFlingVelocity)) {
					end = startView.width.toFloat()
					targetState = STATE_OPENING
					end - startTranslationX
				} else if (-velocity > minFlingVelocity || (displacementPercent < 0.5F && (offset <= 0 || velocity < minFlingVelocity))) {
					end = 0F
					targetState = STATE_IDLE
					0F - startTranslationX
				} else {
					return
				}
			}
			duration = (DURATION_SETTLLE * min(abs(displacement / startView.width), 1F)).toLong()
		} else {
			val displacement = if (velocity > minFlingVelocity) {
				end = 0F
				targetState = STATE_IDLE
				end + startTranslationX
			} else {
				val displacementPercent = (startTranslationX / startView.width)
				if (displacementPercent >= -0.5F && (offset >= 0 || -velocity < minFlingVelocity)) {
					end = 0F
					targetState = STATE_IDLE
					0F + startTranslationX
				} else if (-velocity > minFlingVelocity || (displacementPercent < -0.5F && (offset <= 0 || velocity < minFlingVelocity))) {
					end = -startView.width.toFloat()
					targetState = STATE_OPENING
					end - startTranslationX
				} else {
					return
				}
			}
			duration = (DURATION_SETTLLE * min(abs(displacement / startView.width), 1F)).toLong()
		}

		createSettleAnimator(duration, startTranslationX, end, targetState).start()

	}

	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
		var isConsumed = false
		when (ev.actionMasked) {
			MotionEvent.ACTION_DOWN -> {
				lastTouchTime = System.currentTimeMillis()
				velocityTracker?.clear()
				velocityTracker = velocityTracker ?: VelocityTracker.obtain()
				downX = ev.x
				downY = ev.y
				lastX = ev.x
				lastY = ev.y
				super.dispatchTouchEvent(ev)
				// DOWN is claimed when idle and within edgeThreshold of the leading edge, or when
				// in OPENING.
				isConsumed = if (dragState == STATE_IDLE) {
					if (isLayoutLtr) {
						downX < edgeThreshold
					} else {
						downX > screenWidth - edgeThreshold
					}
				} else {
					dragState == STATE_OPENING
				}
			}
			MotionEvent.ACTION_MOVE -> {
				velocityTracker?.apply {
					addMovement(ev)
					computeCurrentVelocity(1000)
				}
				val displacementX = if (isLayoutLtr) ev.x - downX else downX - ev.x
				val displacementY = ev.y - downY
				val inc           = ev.x - lastX
				val incY          = ev.y - lastY
				when (dragState) {
					STATE_IDLE -> {
						isConsumed = if (isLayoutLtr) {
							// An idle drag starts only from the edge strip, on a step larger than
							// touchSlop and larger horizontally than vertically; LTR needs a
							// rightward step, RTL takes either sign.
							if (downX < edgeThreshold && inc > touchSlop && inc > abs(incY)) {
								dragState = STATE_CLOSING
								true
							} else {
								false
							}
						} else {
							if (downX > screenWidth - edgeThreshold && (abs(inc) > touchSlop && abs(inc) > abs(incY))) {
								dragState = STATE_CLOSING
								true
							} else {
								false
							}
						}
					}
					STATE_CLOSING -> {
						val range: Float
						if (isLayoutLtr) {
							// Clamps the step so the child stops at the open end: width 300,
							// translationX 280, step 50 becomes 20, landing on 300.
							range = inc.coerceAtMost(maximumValue = startView.width.toFloat() - startView.translationX)
						} else {
							range = inc.coerceAtLeast(minimumValue = -(startView.translationX + startView.width))
						}
						startView.apply { translationX += range }
						isConsumed = true
					}
					STATE_CHILD_SCROLLS -> {
						super.dispatchTouchEvent(ev)
						isConsumed = true
					}
					STATE_OPENING -> {
						// Measured from the down point: a mostly vertical move goes to the child
						// when it can scroll that way, and CHILD_SCROLLS keeps later moves with
						// it; a mostly horizontal one starts a drag.
						isConsumed = if (abs(displacementY) > touchSlop && abs(displacementY) > abs(displacementX) && canChildScroll(this, if (incY > 0) 1 else -1)) {
							super.dispatchTouchEvent(ev)
							dragState = STATE_CHILD_SCROLLS
							true
						} else if (abs(displacementX) > touchSlop && abs(displacementX) > abs(displacementY)) {
							dragState = STATE_CLOSING
							true
						} else {
							false
						}
					}
				}
				lastX = ev.x
				lastY = ev.y
			}
			MotionEvent.ACTION_UP -> {
				velocityTracker?.computeCurrentVelocity(1000)
				lastX = ev.x
				lastY = ev.y
				val displacement = sqrt(((downX - ev.x) * (downX - ev.x)) + ((downY - ev.y) * (downY - ev.y)))
				// A tap is within touchSlop of the down point and under THRESHOLD_CLICK ms; one
				// landing beyond the strip the open child covers calls openDrawer.
				if (displacement <= touchSlop && System.currentTimeMillis() - lastTouchTime < THRESHOLD_CLICK) {
					if (isLayoutLtr) {
						if (downX > startView.width) {
							openDrawer()
						}
					} else {
						if (downX < (screenWidth - startView.width)) {
							openDrawer()
						}
					}
				}
				isConsumed = when (dragState) {
					STATE_CLOSING -> {
						// Offset is the gesture's total horizontal travel; velocity falls back to
						// 0 without a tracker.
						dragState = STATE_DRAGGING
						settle(velocityTracker?.xVelocity ?: 0F, lastX - downX)
						true
					}
					STATE_OPENING -> {
						abs(ev.x - downX) > touchSlop && abs(ev.x - downX) > abs(ev.y - downY)
					}
					STATE_CHILD_SCROLLS -> {
						// The child gets the UP to end its scroll, and the state returns to
						// OPENING for the next gesture.
						super.dispatchTouchEvent(ev)
						dragState = STATE_OPENING
						true
					}
					else -> false
				}
				velocityTracker?.recycle()
				velocityTracker = null
			}
		}
		return isConsumed || super.dispatchTouchEvent(ev)
	}

	/** Hides the menu and brings the content back (the androidx DrawerLayout name for it). */
	fun closeDrawers() = openDrawer()

	/**
	 * LTR passes +maxFlingVelocity, a fast fling; RTL's -maxFlingVelocity with offset -1 hits the
	 * second branch. When the maximum exceeds minFlingVelocity, both settle fully on screen with
	 * OPENING.
	 */
	fun closeDrawer() {
		settle(
				maxFlingVelocity.toFloat() * 1 * if (isLayoutLtr) 1 else -1,
				1.0F * if (!isLayoutLtr) -1 else 1
		)
	}

	/**
	 * removeAllListeners drops the previous call's end listener; the TranslationListener and
	 * AnimationStateCallback are built once, then updated with new endpoints and target state. The
	 * caller starts the returned animator.
	 */
	fun createSettleAnimator(duration: Long, from: Float, to: Float, type: Int) : ValueAnimator {
		animator.removeAllListeners()
		animator.duration = duration
		animator.interpolator = interpolator
		translationListener?.let {
			it.from = from
			it.to = to
			it.leftView = startView
		} ?: let {
			translationListener = TranslationListener(from =  from, to = to, leftView = startView)
		}
		animator.addUpdateListener(translationListener)
		stateCallback?.apply {
			state = type
		} ?: let {
			stateCallback = AnimationStateCallback(
					state = type,
					onStateChanged = DrawerLayoutStateReference(this@DrawerLayout) as (Int) -> Unit
			)
		}
		animator.addListener(ConsumerAnimatorEndListener(stateCallback!!))
		return animator
	}

	override fun generateDefaultLayoutParams(): LayoutParams {
		return MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT)
	}

	override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
		return MarginLayoutParams(context, attrs)
	}

	/**
	 * The child sits at minus its width (LTR) or at screenWidth (RTL), top at its top margin, so
	 * only translationX brings it into view.
	 */
	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		startView.apply {
			val localLayoutParams = layoutParams as MarginLayoutParams
			val measuredWidth = this.measuredWidth
			val left = if (isLayoutLtr) { -measuredWidth } else { screenWidth }
			val top  = localLayoutParams.topMargin
			layout(left, top, left + measuredWidth, top + this.measuredHeight)
		}
	}

	/**
	 * Child width treats screenWidth / 2 - peekWidth plus margins as used: screenWidth 1080,
	 * peekWidth 210, no margins leaves a MATCH_PARENT child 750 of a 1080 parent.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
		checkChildCount()
		startView = getChildAt(0)
		startView.apply {
			val localLayoutParams = layoutParams as MarginLayoutParams
			val childWidthSpec                    = getChildMeasureSpec(widthMeasureSpec,
					(screenWidth.div(2) - peekWidth) + (localLayoutParams.leftMargin + localLayoutParams.rightMargin),
					localLayoutParams.width)
			val childHeightSpec                   = getChildMeasureSpec(heightMeasureSpec,
					(localLayoutParams.topMargin + localLayoutParams.bottomMargin), localLayoutParams.height
			)
			measure(childWidthSpec, childHeightSpec)
		}
	}

	override fun generateLayoutParams(p: LayoutParams): LayoutParams {
		return MarginLayoutParams(p)
	}

	override fun addView(child: View, params: LayoutParams) {
		super.addView(child, params)
		checkChildCount()
	}

	override fun addView(child: View, width: Int, height: Int) {
		super.addView(child, width, height)
		checkChildCount()
	}

	override fun addView(child: View, index: Int) {
		super.addView(child, index)
		checkChildCount()
	}

	override fun addView(child: View, index: Int, params: LayoutParams) {
		super.addView(child, index, params)
		checkChildCount()
	}

	/**
	 * translationX = from + fraction * (to - from); from 120 to 300 at fraction 0.5 gives 210.
	 */
	class TranslationListener(var from: Float, var to: Float, var leftView: View) : ValueAnimator.AnimatorUpdateListener {

		override fun onAnimationUpdate(animator: ValueAnimator) {
			val fraction = animator?.animatedFraction ?: 0F
			(to - from).let { factor ->
				leftView.translationX = (fraction * factor + from)
			}
		}
	}

	/**
	 * Ignores the animator and forwards the stored state, which createSettleAnimator overwrites on
	 * each settle.
	 */
	class AnimationStateCallback(var state : Int, var onStateChanged: (Int) -> Unit) : (Animator)->Unit {
		override fun invoke(animator: Animator) {
			onStateChanged(state)
		}
	}
}
