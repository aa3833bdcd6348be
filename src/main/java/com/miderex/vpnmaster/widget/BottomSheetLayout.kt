/*
 * Hosts one child as a bottom sheet that rests with only a peek strip showing at the bottom and
 * can be dragged up to full height or sent back down. dispatchTouchEvent drives a four-value state
 * (collapsed, dragging, expanded, settling). Each touch either goes to the child or moves the
 * child's translationY directly. On release, settle() picks an end position and runs the shared
 * animator that animateSettle prepares. That animator's update listener moves the child and
 * reports drag progress, and its end callback calls setState, which notifies the open-state
 * listener. onMeasure must run before any touch, because it stores the child that the other
 * methods dereference, and onSizeChanged anchors the shape that updatePath builds and onDraw
 * fills.
 */
package com.miderex.vpnmaster.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pool.AppUtils
import app.vpn.home.VpnManager
import app.home.coroutine.BottomSheetCallbackAdapter
import app.home.coroutine.LauncherFragment
import app.home.coroutine.SheetStateListener
import com.miderex.vpnmaster.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Only the two-argument constructor exists, so the view is built from layout XML attributes, and
 * defStyleAttr is fixed at 0.
 */
class BottomSheetLayout(
    context: Context,
    attrs: AttributeSet?
) : ViewGroup(context, attrs, 0) {

    /**
     * Position of the current gesture's ACTION_DOWN. The slop, direction and distance checks in
     * MOVE and UP are all measured from it.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Height of this layout as last recorded by onSizeChanged. It is 0 until the first size pass
     * and is used as the bottom edge of the drawn shape.
     */
    var activityHeight: Float = 0f
    /**
     * updatePath reads only its y, which is the height of the shape's top edge.
     */
    private lateinit var topCenterPoint: PointF

    /**
     * Left and right anchors of the shape. updatePath changes only their y values, so their x
     * values come from init and onSizeChanged.
     */
    private lateinit var startPoint: PointF
    private lateinit var endPoint: PointF
    private lateinit var paint: Paint

    /**
     * A MOVE or UP that comes within 70 ms of this time and stays within touch slop counts as a
     * tap, and a tap is passed to the child while the sheet is collapsed.
     */
    private var downTime = System.currentTimeMillis()
    private var progressThreshold = 0.3f
    private var curveWidth: Float = AppUtils.dpToPx(context, 16f)

    /**
     * Each listener is cast to a concrete app class where it is used, so a listener of any other
     * class fails at the cast.
     */
    private var openStateListener: OpenStateListener? = null
    private var actionListener: ActionListener? = null
    private var dragListener: DragListener? = null

    private var contentView: View? = null
    private val path = Path()
    /**
     * Holds one of the STATE_ constants and starts collapsed.
     */
    private var state = STATE_COLLAPSED

    /**
     * canChildScroll uses this to decide which side of a SideBar counts as outside it.
     */
    private var isLtr: Boolean = true
    /**
     * With tension 0 the curve eases out toward the target without passing it.
     */
    private var overshootInterpolator = OvershootInterpolator(0.0f)
    /**
     * Obtained on ACTION_DOWN, then recycled and set to null on ACTION_UP, so it is null between
     * gestures.
     */
    private var velocityTracker: VelocityTracker? = null
    /**
     * clearSettlingAnimation runs this when it cancels the animator. By default it does nothing.
     */
    private var endCallback: (Animator) -> Unit = {}

    /**
     * Previous pointer position. Each MOVE takes lastY to get the step it applies while dragging.
     */
    private var lastX = 0f
    private var lastY = 0f

    private var screenWidth = AppUtils.getScreenWidth(context).toFloat()
    private var screenHeight = AppUtils.getScreenHeight(context).toFloat()

    /**
     * Visible height of the collapsed sheet, equal to peek_offset plus handle_height. The child is
     * laid out this far above the bottom edge.
     */
    private var peekOffset = 0f
    private var handleHeight = 0f
    private var touchSlop = 0
    private var maxFlingVelocity = 0
    /**
     * Ten times the system minimum fling speed, in pixels per second, which matches the units of
     * computeCurrentVelocity(1000).
     */
    private var flingThreshold = 0
    private var originalTranslationY = 0f

    /**
     * A single 0 to 1 animator shared by every settle. animateSettle cancels it and removes its
     * listeners before each reuse, so only one settle animates at a time.
     */
    private lateinit var settlingAnim: ValueAnimator
    /**
     * Both objects are created once and then only retargeted by animateSettle.
     */
    private var settleEndCallback: SettleEndCallback? = null
    private var settleUpdateListener: SettleUpdateListener? = null

    /**
     * Reads dimensions and touch constants, then builds the paint and a first path. activityHeight
     * is still 0 here, so onSizeChanged replaces the anchor points set below.
     */
    init {
        context.resources.getDimension(R.dimen.handle_height_tool)
        curveWidth = resources.getDimension(R.dimen.binding_padding)
        val displayMetrics = resources.displayMetrics.density
        // peekOffset includes the handle, so the collapsed strip is the handle plus the peek area.
        var lastHeight = resources.getDimension(R.dimen.peek_offset) +
                resources.getDimension(R.dimen.handle_height)
        peekOffset = lastHeight
        lastHeight = resources.getDimension(R.dimen.handle_height)
        handleHeight = lastHeight
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
        vc.scaledMaximumFlingVelocity.let {
            maxFlingVelocity = it
        }
        flingThreshold = ViewConfiguration.get(context).scaledMinimumFlingVelocity * 10
        // Produces a fraction that SettleUpdateListener maps onto the child's translationY.
        settlingAnim = ObjectAnimator.ofFloat(0.0f, 1.0f)
        startPoint = PointF(0f, activityHeight - lastHeight / 2f)
        topCenterPoint = PointF(
            screenWidth / 2f,
            handleHeight
        )
        endPoint = PointF(screenWidth, activityHeight - lastHeight / 2f)
        val startX = screenWidth / 2f
        PointF(startX, activityHeight)
        Paint(
            Paint.ANTI_ALIAS_FLAG
        ).apply {
            color = Color.parseColor("#F8EDCB")
        }.also {
            paint = it
        }
        updatePath(0.0f)
        // A non-null background drawable lets this ViewGroup reach onDraw, where the path is
        // painted. Colour 0 keeps the background itself transparent.
        setBackgroundColor(0)
        isLtr = resources.configuration.layoutDirection != View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Records the new state and applies its side effects. oldState defaults to the current state,
     * so callers normally pass only the new one.
     */
    fun setState(newState: Int, oldState: Int = state) {
        if (newState == STATE_DRAGGING && oldState == STATE_SETTLING) {
            // Listeners are removed before the cancel, so the old SettleEndCallback cannot
            // overwrite the drag state with the settle's target.
            settlingAnim.removeAllListeners()
            clearSettlingAnimation()
        }

        // This is checked before state is overwritten. postValue hands the value to the main
        // thread later.
        if (oldState == STATE_SETTLING && newState == STATE_COLLAPSED) {
            openStateListener?.also {
                (it as SheetStateListener).fragment.viewModel().sheetClosed.postValue(true)
            }
        }
        state = newState
        if (newState == STATE_EXPANDED) {
            openStateListener?.also {
                (it as SheetStateListener).onSheetStateChanged(true)
            }
        } else if (newState == STATE_COLLAPSED) {
            openStateListener?.also {
                (it as SheetStateListener).onSheetStateChanged(false)
            }
        }
    }

    // Decides whether a child under the touch should keep the vertical scroll instead of the sheet.
    fun canChildScroll(view: View, dir: Int, x: Float, y: Float): Boolean {
        // Walks children from the last one to the first, depth first. If any descendant claims the
        // scroll, the whole subtree claims it.
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                if (canChildScroll(view.getChildAt(i), dir, x, y)) {
                    return true
                }
            }
        }
        if (view is RecyclerView) {
            val lm = view.layoutManager
            val layoutManager = if (lm is LinearLayoutManager) lm else null
            // A LinearLayoutManager list gives up the scroll when its first fully visible item is 0
            // and dir is positive.
            // Every other RecyclerView claims it.
            if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && dir > 0) {
                return false
            }
        }
        if (view is RecyclerView) {
            return true
        }
        // A SideBar claims the scroll unless x lies on its outer side: to the left of its left
        // edge in LTR, or to the right of its right edge in RTL.
        if (view is SideBar) {
            if (isLtr) {
                if (x < view.left) {
                    return false
                }
            } else if (x > view.right) {
                return false
            }
            return true
        }
        // For any view that is neither a RecyclerView nor a SideBar this is false, so plain views
        // never claim the scroll.
        return (view is RecyclerView || view is SideBar) && view.canScrollVertically(dir)
    }

    override fun addView(child: View) {
        super.addView(child)
        checkChildCount()
    }

    /**
     * Runs after every addView overload and in onMeasure. It throws on zero children as well as on
     * more than one.
     */
    fun checkChildCount() {
        if (childCount > 1 || childCount <= 0) {
            throw IllegalStateException("BottomSheetLayout can have and only have one child!")
        }
    }

    /**
     * Passes the maximum fling speed as a downward velocity. In settle, a positive velocity above
     * flingThreshold takes the collapse branch.
     */
    fun flingToSettle() {
        settle(maxFlingVelocity.toFloat(), 1.0f)
    }

    fun isExpanded(): Boolean {
        return state == STATE_EXPANDED
    }

    /** How far the child moves up from collapsed to fully open. */
    val maxOffset: Int
        get() = ((contentView?.height ?: 0) - peekOffset).toInt()

    /** Animates the child to the given translation: -maxOffset opens the sheet, 0 collapses it. */
    fun animateTo(translationY: Float, velocityY: Float) {
        // Returns without animating if onMeasure has not yet stored a child.
        val startY = contentView?.translationY ?: return
        // Any downward velocity overrides the target and collapses the sheet, and collapse()
        // relies on this by passing 1. For example, with a 2000 px child and a 200 px peekOffset,
        // maxOffset is 1800, so animateTo(-1800f, 0f) opens the sheet fully.
        val target = if (velocityY > 0f) 0f else translationY
        val duration = (300 * 1.0f).toLong()
        // The end state comes from the target, so every non-zero target is reported as expanded.
        animateSettle(duration, startY, target, if (target == 0f) STATE_COLLAPSED else STATE_EXPANDED).start()
    }

    /** Settles the sheet back to its collapsed position. */
    fun collapse() {
        if (state == STATE_COLLAPSED) return
        animateTo(0f, 1f)
    }

    /**
     * Routes each event by its action and the sheet state. handled is set once an event has been
     * consumed or already forwarded, so the last line forwards only events that no branch dealt
     * with.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        var handled = false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                // A leftover tracker is cleared and reused; otherwise a new one is obtained for
                // this gesture.
                velocityTracker?.clear()
                var velocityTracker1 = velocityTracker
                if (velocityTracker1 == null) {
                    velocityTracker1 = VelocityTracker.obtain()
                }
                velocityTracker = velocityTracker1
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                lastY = ev.y
                when (state) {
                    STATE_COLLAPSED -> {
                        // Compares the down y with the child's height, not this layout's. The band
                        // between height - peekOffset and height - handleHeight is the peek area
                        // above the handle.
                        if (downY <= contentView!!.height - handleHeight) {
                            // Touches on the collapsed sheet above the handle are swallowed.
                            if (downY > contentView!!.height - peekOffset) {
                                return false
                            }
                        } else {
                            // Handle strip: while a VPN connection is in progress or the view
                            // model reports pending, the touch collapses the sheet, sets
                            // sheetVisible and is refused.
                            actionListener?.also {
                                val adapter = it as BottomSheetCallbackAdapter
                                if (VpnManager.getInstance().isConnecting() ||
                                    adapter.fragment.viewModel().pending.get()
                                ) {
                                    adapter.fragment.bottomSheet?.also { sheet ->
                                        sheet.flingToSettle()
                                    }
                                    val sheetVisible =
                                        adapter.fragment.viewModel().sheetVisible
                                    sheetVisible.setValue(true)
                                    return false
                                }
                            }
                            // Forwarded so the child can track the gesture. If the gesture becomes
                            // a drag, the child later receives a cancel.
                            super.dispatchTouchEvent(ev)
                            handled = true
                        }
                    }
                    STATE_EXPANDED -> {
                        super.dispatchTouchEvent(ev)
                        handled = true
                    }
                    // A touch during a settle stops the animation and hands the sheet to the
                    // finger.
                    STATE_SETTLING -> {
                        setState(STATE_DRAGGING)
                        handled = true
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Velocity is recomputed in pixels per second on every move, so UP can read the
                // latest value.
                val tracker = velocityTracker
                if (tracker != null) {
                    tracker.addMovement(ev)
                    tracker.computeCurrentVelocity(1000)
                }
                // Straight-line distance from the down point. For example, dx 3 and dy 4 give 5,
                // which is then compared with touchSlop.
                val deltaXSquared = (downX - ev.x)
                val deltaXSquared2 = (downX - ev.x) * deltaXSquared
                val deltaYSquared = (downY - ev.y)
                val deltaYSquared2 = (downY - ev.y) * deltaYSquared
                val distance = sqrt(deltaXSquared2 + deltaYSquared2)
                val eventY = ev.y
                val moveY = eventY - lastY
                when (state) {
                    STATE_COLLAPSED -> {
                        // A vertical move beyond slop that began in the handle strip cancels the
                        // child's gesture and switches to dragging. The sheet starts moving on the
                        // next MOVE.
                        if (downY > contentView!!.height - handleHeight &&
                            abs(downY - ev.y) > touchSlop
                        ) {
                            val toolHandlerEvent = MotionEvent.obtain(ev)
                            toolHandlerEvent.action = MotionEvent.ACTION_CANCEL
                            super.dispatchTouchEvent(toolHandlerEvent)
                            setState(STATE_DRAGGING)
                            handled = true
                        }
                        if (distance <= touchSlop && System.currentTimeMillis() - downTime < 70) {
                            super.dispatchTouchEvent(ev)
                        }
                    }
                    STATE_DRAGGING -> {
                        // Follow the finger without dragging past the fully opened or closed position.
                        var translationY = max(moveY, peekOffset - contentView!!.height - contentView!!.translationY)
                        // max() stops upward travel at fully open. For example, with child height
                        // 1000, peekOffset 150, translationY -800 and moveY -100, the step is
                        // max(-100, -50) = -50, which stops at -850. This check stops downward
                        // travel at 0: with translationY -20 and moveY 50, the step shrinks to 20.
                        if (contentView!!.translationY + translationY > 0) {
                            translationY = -contentView!!.translationY
                        }
                        contentView!!.translationY += translationY
                        dragListener?.also {
                            (it as LauncherFragment).onDragProgress(abs(contentView!!.translationY / (height - peekOffset)))
                        }
                        handled = true
                    }
                    STATE_EXPANDED -> {
                        // Every move goes to the child first. Once the gesture is mostly vertical
                        // beyond slop and nothing under it can scroll that way, the child gets a
                        // cancel and the sheet takes over.
                        super.dispatchTouchEvent(ev)
                        if (abs(downY - ev.y) > touchSlop &&
                            abs(downY - ev.y) > abs(downX - ev.x) &&
                            !canChildScroll(this, if (moveY > 0) 1 else -1, ev.x, ev.y)
                        ) {
                            val cancelEvent = MotionEvent.obtain(ev)
                            cancelEvent.action = MotionEvent.ACTION_CANCEL
                            super.dispatchTouchEvent(cancelEvent)
                            cancelEvent.recycle()
                            setState(STATE_DRAGGING)
                        }
                        handled = true
                    }
                    // Moves during a settle are consumed and ignored.
                    STATE_SETTLING -> {
                        handled = true
                    }
                }
                // Updated after every branch, so the next moveY is measured from this event.
                lastX = ev.x
                lastY = ev.y
            }

            MotionEvent.ACTION_UP -> {
                val tracker = velocityTracker
                if (tracker != null) {
                    tracker.computeCurrentVelocity(1000)
                }
                lastX = ev.x
                lastY = ev.y
                val endY = ev.y
                // Positive when the finger ends below the point where it went down.
                val upDeltaY = endY - downY
                val deltaXSquared = downX - ev.x
                val deltaXSquared2 = (downX - ev.x) * deltaXSquared
                val deltaYSquared = downY - ev.y
                val deltaYSquared2 = (downY - ev.y) * deltaYSquared
                val distance = sqrt(deltaXSquared2 + deltaYSquared2)
                when (state) {
                    STATE_COLLAPSED -> {
                        if (distance <= touchSlop && System.currentTimeMillis() - downTime < 70) {
                            super.dispatchTouchEvent(ev)
                        }
                    }
                    STATE_DRAGGING -> {
                        // Going from dragging to settling triggers none of setState's side
                        // effects.
                        setState(STATE_SETTLING)
                        val vy = velocityTracker?.yVelocity ?: 0f
                        settle(vy, upDeltaY)
                        handled = true
                    }
                    STATE_SETTLING -> {
                        setState(STATE_SETTLING)
                        val vy = velocityTracker?.yVelocity ?: 0f
                        settle(vy, upDeltaY)
                        handled = true
                    }
                }
                // Recycled in every state, so the next DOWN obtains a fresh tracker.
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }
        // Handled events report true so that the rest of the gesture keeps arriving here.
        return if (!handled) super.dispatchTouchEvent(ev) else true
    }

    // Animates the sheet either back to the collapsed position or fully open, by fling speed and distance.
    fun settle(velocityY: Float, deltaY: Float) {
        val startY = contentView!!.translationY
        val settleRange = contentView!!.height - peekOffset
        // Collapses on a downward fling faster than flingThreshold. It also collapses when the
        // sheet is less than half open and the finger either moved down overall or did not fling
        // up fast enough. For example, with settleRange 1000 and startY -300 the sheet is 0.3
        // open, so a slow release collapses it.
        if (velocityY > flingThreshold ||
            abs(startY) / settleRange < 0.5f && (deltaY >= 0f || -velocityY < flingThreshold)
        ) {
            val endY = 0.0f
            val duration = (300 * 1.0f).toLong()
            animateSettle(duration, startY, endY, STATE_COLLAPSED).start()
        } else {
            // Expands on a fast upward fling, or when the sheet is at least half open and there is
            // no fast downward release. When neither condition holds, for example at a velocity
            // exactly equal to flingThreshold, no animation starts.
            if (-velocityY > flingThreshold ||
                abs(startY) / settleRange >= 0.5f && (deltaY <= 0f || velocityY < flingThreshold)
            ) {
                val duration = (300 * 1.0f).toLong()
                animateSettle(duration, startY, -settleRange, STATE_EXPANDED).start()
            }
        }
    }

    /**
     * Prepares the shared animator to move the child from value to translationY and to apply
     * settleFlag when it ends. The caller must call start().
     */
    fun animateSettle(
        duration: Long,
        value: Float,
        translationY: Float,
        settleFlag: Int
    ): ValueAnimator {
        // If a settle is still running, this cancel fires its end listeners, including the shared
        // end callback with its previous target, before the listeners are removed.
        clearSettlingAnimation()
        val animator = settlingAnim
        animator.removeAllListeners()
        animator.cancel()
        animator.duration = duration
        animator.interpolator = overshootInterpolator
        // The listener objects are reused, so only their fields change between settles.
        settleUpdateListener?.also {
            it.startValue = value
            it.endValue = translationY
        } ?: run {
            settleUpdateListener = SettleUpdateListener(
                value,
                translationY
            )
        }
        animator.addUpdateListener(settleUpdateListener)
        settleEndCallback?.also {
            it.targetState = settleFlag
        } ?: run {
            settleEndCallback = SettleEndCallback(
                settleFlag
            )
        }
        val endAction = settleEndCallback!!
        // onAnimationEnd also runs after a cancel, so a cancelled settle still applies its target
        // state.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                endAction(animation)
            }
        })
        return animator
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    /**
     * Cancels the shared animator, which runs endCallback through onAnimationEnd, and then removes
     * every listener so nothing from the old settle stays attached.
     */
    fun clearSettlingAnimation() {
        val callback = endCallback
        settlingAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                callback(animation)
            }
        })
        settlingAnim.cancel()
        settlingAnim.removeAllListeners()
    }

    // Rebuilds the rounded background outline that follows the content while it is dragged.
    fun updatePath(moveProgress: Float) {
        val height = 6.67f
        // Corner radius in pixels, converted from 6.67 dp.
        val radius = AppUtils.dpToPx(context, height)
        // Fraction of the corner change. For example, with progressThreshold 0.3, a progress of
        // 0.15 gives 0.5, and anything above 0.3 gives 1.
        val leftValue = if (moveProgress <= progressThreshold) {
            moveProgress / progressThreshold
        } else {
            1.0f
        }
        // Without a child, the anchor y values keep whatever init or onSizeChanged set.
        contentView?.let {
            val startY = activityHeight - handleHeight
            val translationY = it.translationY
            val startY2 = startY + translationY
            val endY = startY2 + radius
            startPoint.set(startPoint.x, endY)
            endPoint.set(endPoint.x, endY)
            // The top edge sits at the handle top when progress is 0 and rises by peekOffset -
            // handleHeight when progress reaches 1.
            val handlerHeight = startY2 - moveProgress * (peekOffset - handleHeight)
            topCenterPoint.set(topCenterPoint.x, handlerHeight)
        }
        path.reset()

        // At leftValue 0 the corners are rounded by the full radius and the sides sit on the
        // anchors. At 1 the corner inset is 0 and the sides spread outward by curveWidth.
        val fractionOffset = (1 - leftValue) * radius
        val pointYOffset = activityHeight - fractionOffset
        val pointYOffset2 = radius * leftValue
        val startX = startPoint.x - curveWidth * leftValue
        val startY = startPoint.y - pointYOffset2
        // The outline goes from the left side up around the top-left curve, across the top, down
        // the right side, along the bottom, and back up the left side.
        path.moveTo(startX, startY)
        val controlX = startPoint.x - curveWidth * leftValue
        val controlY = topCenterPoint.y
        val endX = startPoint.x - curveWidth * leftValue + fractionOffset
        val endY = topCenterPoint.y
        path.quadTo(controlX, controlY, endX, endY)
        val lineX1 = endPoint.x + curveWidth * leftValue - fractionOffset
        val lineY1 = topCenterPoint.y
        path.lineTo(lineX1, lineY1)
        val controlX3 = endPoint.x + curveWidth * leftValue
        val controlY3 = topCenterPoint.y
        val endX3 = endPoint.x + curveWidth * leftValue
        val endY3 = endPoint.y - pointYOffset2
        path.quadTo(controlX3, controlY3, endX3, endY3)
        val lineX2 = endPoint.x + curveWidth * leftValue
        path.lineTo(lineX2, pointYOffset)
        val controlX4 = endPoint.x + curveWidth * leftValue
        val controlY2 = activityHeight
        val endXCorner = controlX4 - fractionOffset
        val endYCorner = activityHeight
        path.quadTo(controlX4, controlY2, endXCorner, endYCorner)
        val lineXBottom = fractionOffset + (startPoint.x - curveWidth * leftValue)
        val lineYBottom = activityHeight
        path.lineTo(lineXBottom, lineYBottom)
        val controlX5LeftBottom = startPoint.x - curveWidth * leftValue
        val controlY5LeftBottom = activityHeight
        path.quadTo(controlX5LeftBottom, controlY5LeftBottom, controlX5LeftBottom, pointYOffset)
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clipping to the path first keeps the fill inside the rounded outline.
        canvas?.also {
            it.clipPath(path)
            it.drawPath(path, paint)
        }
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    fun setListener(listener: DragListener) {
        dragListener = listener
    }

    fun setOpenListener(openListener: OpenStateListener) {
        openStateListener = openListener
    }

    /**
     * Moves this layout itself, not the child, and keeps the value in originalTranslationY.
     */
    fun setOriginalTranslationY(translation: Float) {
        translationY = translation
        originalTranslationY = translation
    }

    /**
     * Places the child from its margins, with its top peekOffset above the bottom edge. For
     * example, b 2000, peekOffset 200 and topMargin 0 put the top at 1800. Dragging then changes
     * only translationY.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val lp = contentView!!.layoutParams as MarginLayoutParams
        val width = contentView!!.measuredWidth
        val left = lp.leftMargin
        val right = width - lp.rightMargin
        // The child starts so that only the peek area stays visible at the bottom.
        val top = b - peekOffset.toInt() + lp.topMargin
        val height = contentView!!.measuredHeight
        val bottom = (b - peekOffset.toInt()) + lp.topMargin + height
        contentView!!.layout(left, top, right, bottom)
    }

    /**
     * Takes the full size offered by both specs and measures the child against it, minus margins.
     * It also stores the child in contentView, which later code dereferences with !!.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(widthSize, heightSize)
        checkChildCount()
        val child = getChildAt(0)
        contentView = child
        // The cast holds for children whose params came from the generateLayoutParams overrides,
        // since all of them return MarginLayoutParams.
        val lp = contentView!!.layoutParams as MarginLayoutParams
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthMeasureSpec,
            lp.leftMargin + lp.rightMargin,
            lp.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightMeasureSpec,
            lp.topMargin + lp.bottomMargin,
            lp.height
        )
        contentView!!.measure(childWidthSpec, childHeightSpec)
    }

    /**
     * Anchors the shape to the new bottom: the top at activityHeight - handleHeight and the sides
     * inset by curveWidth. It then rebuilds the path and requests a redraw.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // An unchanged height keeps the current points and path.
        if (activityHeight == h.toFloat()) {
            return
        }
        activityHeight = h.toFloat()
        topCenterPoint = PointF(
            screenWidth / 2.0f,
            activityHeight - handleHeight
        )
        startPoint = PointF(
            curveWidth,
            activityHeight - handleHeight / 2.0f
        )
        endPoint = PointF(
            screenWidth - curveWidth,
            activityHeight - handleHeight / 2.0f
        )
        PointF(
            screenWidth / 2.0f,
            activityHeight
        )
        updatePath(0.0f)
        postInvalidate()
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    /**
     * Each overload checks afterwards, so a second child throws only after it has been attached.
     */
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
     * Blends linearly between the two values by the interpolated fraction; for example, start
     * -900, end 0 and fraction 0.5 give -450. It then reports progress as the absolute ratio of
     * the child's translationY to height - peekOffset.
     */
    private inner class SettleUpdateListener(
        var startValue: Float,
        var endValue: Float
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val fraction = animation?.animatedFraction ?: 0.0f
            contentView!!.translationY =
                (endValue - startValue) * fraction + startValue
            dragListener?.also {
                val translationY = contentView!!.translationY
                val maxTranslationY = height - peekOffset
                val dragProgress = abs(translationY / maxTranslationY)
                (it as LauncherFragment).onDragProgress(dragProgress)
            }
        }
    }

    /**
     * Applies the target state chosen by animateSettle when the animation ends or is cancelled.
     */
    private inner class SettleEndCallback(
        var targetState: Int
    ) : (Animator) -> Unit {
        override fun invoke(animator: Animator) {
            setState(targetState)
        }
    }

    interface OpenStateListener {
        fun onSheetStateChanged(isOpen: Boolean)
    }
    /**
     * Both have no members. The listeners set through them are cast to concrete fragment classes
     * where they are used.
     */
    interface DragListener
    interface ActionListener

    /**
     * The state values are private, so outside code reads the state only through isExpanded.
     */
    companion object {
        private const val STATE_COLLAPSED = 0
        private const val STATE_DRAGGING = 1
        private const val STATE_EXPANDED = 2
        private const val STATE_SETTLING = 3

        val TAG: String = BottomSheetLayout::class.java.simpleName
    }
}
