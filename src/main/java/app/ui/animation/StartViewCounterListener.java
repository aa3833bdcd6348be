/*
 * Drives the percentage counter shown on a StartView2 from a repeating animator. Each cycle is
 * split into 24 steps. On each new step the listener counts finished cycles and may swap the
 * animator's interpolator by the current size. It then moves size one step toward a target
 * baseSize that grows randomly up to 99, stops textAnim at 99, and writes size plus "%" as the
 * button text. StartViewCounterResetListener sets size and baseSize at the animation's start.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.util.LayoutInflaterUtil;

import com.miderex.vpnmaster.widget.StartView2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class StartViewCounterListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * indexHolder keeps the last step handled; frameHolder counts how often step 0 has been
     * reached.
     */
    public final Ref.IntRef indexHolder;
    public final Ref.IntRef frameHolder;
    public final ValueAnimator animator;
    public final AccelerateInterpolator accelerateInterpolator;
    public final LinearInterpolator linearInterpolator;
    public final StartView2 startView;

    public StartViewCounterListener(Ref.IntRef intRef, Ref.IntRef intRef2, ValueAnimator valueAnimator, AccelerateInterpolator accelerateInterpolator, LinearInterpolator linearInterpolator, StartView2 startView2) {
        indexHolder = intRef;
        frameHolder = intRef2;
        animator = valueAnimator;
        this.accelerateInterpolator = accelerateInterpolator;
        this.linearInterpolator = linearInterpolator;
        startView = startView2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Intrinsics.checkNotNullExpressionValue(animation, "valueAnimator");

        // Fraction 0.5 gives step 12; fraction 1.0 gives 24 % 24 = 0.
        int frame = (int)(animation.getAnimatedFraction() * 24) % 24;
        if (indexHolder.element != frame) {
            indexHolder.element = frame;
            // Count completed cycles
            if (frame == 0) {
                frameHolder.element++;
            }

            // After the second counted cycle, size 80 or more sets the accelerate interpolator on
            // every step. Below 80, the linear one is set, but only if it is not already
            // installed.
            if (frameHolder.element > 1 && startView.size >= 80) {
                ValueAnimator current = animator;
                Intrinsics.checkNotNullExpressionValue(current, "it");
                current.setInterpolator(accelerateInterpolator);
            } else if (frameHolder.element > 1 && startView.size < 80) {
                ValueAnimator current = animator;
                Intrinsics.checkNotNullExpressionValue(current, "it");
                if (!Intrinsics.areEqual(current.getInterpolator(), linearInterpolator)) {
                    ValueAnimator target = animator;
                    Intrinsics.checkNotNullExpressionValue(target, "it");
                    target.setInterpolator(linearInterpolator);
                }
            }


            int size = startView.size;
            int baseSize = startView.baseSize;
            // Size climbs by one per step until it reaches baseSize, e.g. 60 toward 65 becomes 61.
            if (size < baseSize) {
                startView.size = size + 1;
            } else if (size < 99) {
                if (frame == 0) {
                    // Once the target is reached, a new one is drawn only at step 0: baseSize plus
                    // 0 to 9, capped at 99, e.g. 95 + 7 gives 99.
                    startView.baseSize = Math.min(99, kotlin.random.Random.Default.nextInt(10) + baseSize);
                }
            } else if (size >= 99) {
                ValueAnimator textAnim = startView.textAnim;
                if (textAnim == null) {
                    // textAnim must have been created before size reaches 99, otherwise this
                    // throws.
                    Intrinsics.throwUninitializedPropertyAccessException("textAnim");
                    throw null;
                }

                textAnim.cancel();
            }

            // Rebuilt on every step change, e.g. "61%", then a redraw is requested.
            startView.buttonText = LayoutInflaterUtil.concat(String.valueOf(startView.size), "%");
            startView.postInvalidate();

        }
    }
}
