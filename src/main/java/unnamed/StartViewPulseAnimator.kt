/*
 * Provides nine ValueAnimator update behaviours for a StartView2, selected by mode. They cover a
 * white/black colour sweep for the ring and halo, scale changes on the halo, ring and text
 * matrices, a stepwise percentage counter shown as the button text, and a grow step that fades the
 * halo and cancels two halo animators. Each branch turns progress into a frame index from 0 to 23
 * and acts only when it differs from the value held in the shared Ref.IntRef. As a result the view
 * is changed only on frame changes, however often the animator calls back. After each change the
 * branch calls postInvalidate so the view redraws with the new state.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Color
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.widget.StartView2
import kotlin.jvm.internal.Ref

/**
 * In every branch frameIndex must be a Ref.IntRef and view a StartView2; mode values outside 0..8
 * do nothing.
 */
class StartViewPulseAnimator(private val mode: Int, private val frameIndex: Any, private val view: Any) :
ValueAnimator.AnimatorUpdateListener {
   override fun onAnimationUpdate(animation: ValueAnimator) {
       when (mode) {
           0 -> {
               (animation.animatedValue as Float).let { rad ->
                   val index = ((rad * 24).toInt()) % 24 // 0..23
                   (frameIndex as Ref.IntRef).run {
                       if (element != index) {
                           element = index // set the new frame index
                           // The ring goes from white at 0 to black at 1, and all four ring
                           // colours get the same value, so the ring is drawn in one shade.
                           val black1 = (view as StartView2).colorEvaluator.evaluate(
                               rad,
                               Color.parseColor("#FFFFFF"),
                               Color.parseColor("#000000")
                           ) as Int
                           // set colors
                           view.setRingColors(
                               ringStartColor = black1,
                               ringEndColor = black1,
                               ringIncompleteColor = black1,
                               ringProgressColor = black1
                           )
                           // The halo runs the opposite way, black to white, so ring and halo meet
                           // at a mid grey halfway through.
                           val white1 = view.colorEvaluator.evaluate(
                               rad,
                               Color.parseColor("#000000"),
                               Color.parseColor("#FFFFFF")
                           ) as Int
                           view.setHaloColors(
                               pressedColor = white1,
                               connectingRingColor = white1,
                               highlightRingColor = white1
                           )
                           // The highlight is set to white on every frame change, whatever the
                           // progress.
                           view.ringHighlight = Color.WHITE
                           view.postInvalidate()
                       }
                   }
               }
           }
           // Mode 1 grows the halo matrix linearly from 1.0 to 1.12; e.g. fraction 0.5 gives 1.06.
           // Because the scale is applied only on frame changes, the growth moves in steps.
           1 -> {
               animation.animatedFraction.let { fraction ->
                   ((frameIndex as Ref.IntRef).run {
                       val index = ((fraction * 24).toInt()) % 24 // 0..23
                       if (element != index) {
                           element = index // set the new frame index
                           (1 + (.12f * fraction)).let { scale ->
                                (view as StartView2).haloMatrix.setScale(scale, scale)
                           }
                           (view as StartView2).postInvalidate()
                       }
                   })
               }
           }
           // Mode 2 grows the halo from 1.0 to 1.12, stepping only when the frame changes.
           2 -> {
               animation.animatedFraction.let { fraction ->
                   ((frameIndex as Ref.IntRef).run {
                       val index = ((fraction * 24).toInt()) % 24 // 0..23
                       if (element != index) {
                           element = index // set the new frame index
                           (1 + (.12f * fraction)).let { scale ->
                                (view as StartView2).haloMatrix.setScale(scale, scale)
                           }
                           (view as StartView2).postInvalidate()
                       }
                   })
               }
           }
           // Mode 3 shrinks the ring, halo and text together from 1.0 to 0.8 and keeps the halo
           // fully opaque. setScale replaces each matrix's contents rather than composing with
           // them, so any earlier transform held in them is dropped.
           3 -> {
               animation.animatedFraction.let { fraction ->
                   ((frameIndex as Ref.IntRef).run {
                       val index = ((fraction * 24).toInt()) % 24 // 0..23
                       if (element != index) {
                           element = index // set the new frame index
                           (1 - (.2f * fraction)).let { scale ->
                                (view as StartView2).ringMatrix.setScale(scale, scale)
                               view.haloAlpha = 1f
                                view.haloMatrix.setScale(scale, scale)
                                view.textMatrix.setScale(scale, scale)
                           }
                           (view as StartView2).postInvalidate()
                       }
                   })
               }
           }
           // Mode 4 grows the ring, halo and text from 0.8 back to 1.0, e.g. 0.8 + 0.2 × 0.5 = 0.9
           // at mid-run.
           4 -> {
               animation.animatedFraction.let { fraction ->
                   ((frameIndex as Ref.IntRef).run {
                       val index = ((fraction * 24).toInt()) % 24 // 0..23
                       if (element != index) {
                           element = index // set the new frame index
                           (.8f + (.2f * fraction)).let { scale ->
                                (view as StartView2).ringMatrix.setScale(scale, scale)
                                view.haloMatrix.setScale(scale, scale)
                                view.textMatrix.setScale(scale, scale)
                           }
                           (view as StartView2).postInvalidate()
                       }
                   })
               }
           }
           // Mode 5 shrinks the ring, text and halo from 1.0 to 0.8 and holds the halo opaque; the
           // order of these assignments does not affect the result.
           5 -> {
               animation.animatedFraction.let { fraction ->
                   ((frameIndex as Ref.IntRef).run {
                       val index = ((fraction * 24).toInt()) % 24 // 0..23
                       if (element != index) {
                           element = index // set the new frame index
                           (1 - (.2f * fraction)).let { scale ->
                                (view as StartView2).ringMatrix.setScale(scale, scale)
                                view.textMatrix.setScale(scale, scale)
                                view.haloMatrix.setScale(scale, scale)
                               view.haloAlpha = 1f
                           }
                           (view as StartView2).postInvalidate()
                       }
                   })
               }
           }
           // Mode 6 uses frame changes only as ticks and does not use the fraction's size. Each
           // tick adds 5 to size, so the value climbs in fives until the cap, and the button text
           // shows size followed by a percent sign.
           6 -> {
               (animation.animatedFraction
                   .let { fraction ->
                       ((frameIndex as Ref.IntRef).run {
                           val index = ((fraction * 24).toInt()) % 24 // 0..23
                           if (element != index) {
                               element = index // set the new frame index
                               // set new percentage
                               (view as StartView2).let { sv2 ->
                                   sv2.size = sv2.size.let { size ->
                                       if (size < 100) size.plus(5)
                                       else size
                                   }
                                   // The clamp keeps size at most 100 even when it was not a
                                   // multiple of 5, e.g. 97 + 5 = 102 becomes 100.
                                   if (sv2.size > 100) sv2.size = 100
                                    sv2.buttonText = "${sv2.size}%"
                               }
                               view.postInvalidate()
                           }
                       })
                   })
           }
           // Mode 7 grows the ring, text and halo from 0.8 to 1.0 and sets the button label to the
           // start string resource on each frame change.
           7 -> {
               animation.animatedFraction.let { fraction ->
                   ((frameIndex as Ref.IntRef).run {
                       val index = ((fraction * 24).toInt()) % 24 // 0..23
                       if (element != index) {
                           element = index // set the new frame index
                           (.8f + (.2f * fraction)).let { scale ->
                                (view as StartView2).ringMatrix.setScale(scale, scale)
                                view.textMatrix.setScale(scale, scale)
                                view.haloMatrix.setScale(scale, scale)
                                view.buttonText = view.context.getText(R.string.start_view_button_start)
                           }
                           (view as StartView2).postInvalidate()
                       }
                   })
               }
           }
           // Mode 8 grows the ring and halo from 0.8 to 1.0 while fading halo alpha from 1.0 to
           // 0.6; e.g. fraction 0.5 gives scale 0.9 and alpha 0.8.
           8 -> {
               animation.animatedFraction.let { fraction ->
                   ((frameIndex as Ref.IntRef).run {
                       val index = ((fraction * 24).toInt()) % 24 // 0..23
                       if (element != index) {
                           element = index // set the new frame index
                           (.8f + (.2f * fraction)).let { scale ->
                                (view as StartView2).ringMatrix.setScale(scale, scale)
                                view.haloMatrix.setScale(1f*scale, 1f*scale)
                                view.haloAlpha = 1 - .4f*fraction
                                // Both halo animators on the view are cancelled on each frame
                                // change, so they do not keep running alongside this one.
                                view.startingHaloAnim2.cancel()
                                view.stoppingHaloAnim2.cancel()
                           }
                           (view as StartView2).postInvalidate()
                       }
                   })
               }
           }
       }
   }
}
