/*
 * Drives a StartView2's ring from a ValueAnimator, choosing one of two behaviours by the mode
 * given at construction. Mode 1 steps through 24 discrete colour frames. It maps the animated
 * fraction to a frame index and does nothing while the index held in the shared Ref.IntRef is
 * unchanged. For each new frame it takes four ring colours from the view's per-frame caches, or
 * evaluates and stores them, then passes them to setRingColors. Mode 0 turns the ring once over
 * the run and fades its alpha in over the first sixth, using a shared Ref.BooleanRef so the fade
 * is not replayed once it has finished.
 */
package unnamed

import android.animation.ValueAnimator
import com.miderex.vpnmaster.widget.StartView2
import kotlin.jvm.internal.Ref

/**
 * frameIndex must be a Ref.IntRef for mode 1 and a Ref.BooleanRef for mode 0, and view must be a
 * StartView2, or the casts throw; any other mode value makes the listener do nothing.
 */
class StartViewColorAnimator(private val mode: Int, private val offset: Float, private val frameIndex: Any, private val view: Any) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            1 -> {
                with(animation) {
                    // animatedFraction lies in [0, 1], so frame runs from 0 to 24; e.g. 0.5 gives
                    // 12, and only the final 1.0 reaches 24.
                    val frame = (animatedFraction*24).toInt()
                    // The modulo keeps the index within 0..23, the range used to address the
                    // per-frame colour caches below; frame 24 folds back onto 0.
                    val index = frame%24 // 0..23
                    (frameIndex as Ref.IntRef).run {
                        // Several updates can map to the same frame, and comparing with the stored
                        // index means colours are computed and applied only when the frame
                        // changes.
                        if(element != index) {
                            element = index // set the new frame index
                            // The fraction is snapped to the frame boundary, e.g. frame 6 gives
                            // 0.25, so every update inside one frame yields the same colour that
                            // goes into the cache.
                            val fraction = frame * (1 / 24f) // for color evaluator
                            // set colors; a cached color for this frame is used, else it is evaluated and cached
                            with((view as StartView2)) {
                                // This pattern repeats for all four colours. getOrNull yields null
                                // for a missing slot, and the evaluator then interpolates between
                                // the From and To colours. initColorIfAbsent stores the result
                                // when the cache exists, and a null cache simply means nothing is
                                // cached.
                                ringStartColor =
                                    (pressedColors?.getOrNull(index) ?: colorEvaluator.evaluate(
                                        fraction,
                                        ringStartColorFrom,
                                        ringStartColorTo
                                    ).let { color ->
                                        pressedColors?.let { cache ->
                                            StartView2.initColorIfAbsent(
                                                this,
                                                cache,
                                                index,
                                                color as Int
                                            )
                                        }
                                        // The evaluated colour is returned whether or not it was
                                        // cached, so the field is set either way.
                                        color
                                    }) as Int
                                // The end colour follows the same steps, with connectingColors as
                                // its cache.
                                ringEndColor =
                                    (connectingColors?.getOrNull(index)
                                        ?: colorEvaluator.evaluate(
                                            fraction,
                                            ringEndColorFrom,
                                            ringEndColorTo
                                        ).let { color ->
                                            connectingColors?.let { cache ->
                                                StartView2.initColorIfAbsent(
                                                    this,
                                                    cache,
                                                    index,
                                                    color as Int
                                                )
                                            }
                                            color
                                        }) as Int
                                // The incomplete-ring colour uses stopColors as its cache.
                                ringIncompleteColor =
                                    (stopColors?.getOrNull(index)
                                        ?: colorEvaluator.evaluate(
                                            fraction,
                                            ringIncompleteColorFrom,
                                            ringIncompleteColorTo
                                        ).let { color ->
                                            stopColors?.let { cache ->
                                                StartView2.initColorIfAbsent(
                                                    this,
                                                    cache,
                                                    index,
                                                    color as Int
                                                )
                                            }
                                            color
                                        }) as Int
                                // The progress colour uses haloColorSlots as its cache.
                                ringProgressColor =
                                    (haloColorSlots?.getOrNull(index)
                                        ?: colorEvaluator.evaluate(
                                            fraction,
                                            ringProgressColorFrom,
                                            ringProgressColorTo
                                        ).let { color ->
                                            haloColorSlots?.let { cache ->
                                                StartView2.initColorIfAbsent(
                                                    this,
                                                    cache,
                                                    index,
                                                    color as Int
                                                )
                                            }
                                            color
                                        }) as Int
                                // All four colours are applied together only after each one has
                                // been settled for this frame.
                                setRingColors(
                                    ringStartColor,
                                    ringEndColor,
                                    ringIncompleteColor,
                                    ringProgressColor
                                )
                            }
                        }
                    }
                }
            }
            0 -> {
                with(animation) {
                    val fraction = animatedFraction
                    view as StartView2
                    // fade the ring in during the first sixth, once only
                    if (fraction <= 0.16666667f && !(frameIndex as Ref.BooleanRef).element) {
                        // Dividing by one sixth rescales [0, 1/6] to [0, 1]; e.g. fraction 0.08
                        // gives alpha of about 0.48.
                        val alpha = fraction / 0.16666667f
                        view.ringAlpha = alpha // [0, 1]
                    } else {
                        // Past the first sixth alpha is held at 1, and the flag is set so the fade
                        // branch is not taken again.
                        view.ringAlpha = 1f
                        (frameIndex as Ref.BooleanRef).element = true
                    }
                    // One full turn per run: fraction 0.25 gives 90 degrees.
                    view.ringRotation = fraction * 360 * 1f
                    // postInvalidate queues a redraw and may be called from any thread.
                    view.postInvalidate()
                }
            }
        }
    }
}
