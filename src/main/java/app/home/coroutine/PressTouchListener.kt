/*
 * Touch listener that starts a press animation on down and, on up, tells a quick tap from a drag
 * or long hold. A tap starts pressedAnimator once actionDownAnimator has played about 90 ms; any
 * other release cancels the down animation and starts restoreAnimator. The Ref holders are shared
 * mutable objects, so the times and positions written here are visible to whatever else holds
 * them.
 */
package app.home.coroutine

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

internal class PressTouchListener(
    private val startTime: Ref.LongRef,
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val actionDownAnimator: ValueAnimator,
    private val upX: Ref.FloatRef,
    private val upY: Ref.FloatRef,
    private val touchSlop: Int,
    private val pressedAnimator: ValueAnimator,
    private val restoreAnimator: ValueAnimator,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.getActionMasked()) {
            // ACTION_DOWN
            0 -> {
                startTime.element = System.currentTimeMillis()
                downX.element = event.getX()
                downY.element = event.getY()
                actionDownAnimator.start()
            }
            // ACTION_UP: a short tap without much movement counts as a click
            1 -> {
                upX.element = event.getX()
                upY.element = event.getY()
                val dx = kotlin.math.abs(downX.element - upX.element)
                val dy = kotlin.math.abs(downY.element - upY.element)
                val distance = kotlin.math.sqrt(dx * dx + dy * dy)
                val duration = (System.currentTimeMillis() - startTime.element)
                // Example: with touchSlop 16, a move of 3 by 4 px gives a distance of 5, and a
                // press of 150 ms then counts as a tap.
                if (distance <= touchSlop && duration < 200) {
                    // Lets the down animation reach 90 ms before switching: at 60 ms played the
                    // wait is 30 ms, and past 90 ms it is zero.
                    val delay = ((90 - actionDownAnimator.getCurrentPlayTime()).coerceAtLeast(0).toLong())
                    v.postDelayed({
                        actionDownAnimator.cancel()
                        pressedAnimator.start()
                    }, delay)
                } else {
                    actionDownAnimator.cancel()
                    restoreAnimator.start()
                }
            }
        }
        // Returning true consumes every event, so the view's own touch handling does not run.
        return true
    }
}
