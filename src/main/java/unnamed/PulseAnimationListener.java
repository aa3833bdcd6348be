/*
 * Drives the sunScale of a LoadingAnimationView3 (kind 0) or LoadingAnimationView4 (kind 1) as a
 * piecewise-linear pulse. The scale rises from 0.6 to 1.1 over the first 40% of the animation
 * fraction and falls back to 0.6 over the remaining 60%. Each update then calls postInvalidate so
 * the view redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.miderex.vpnmaster.widget.LoadingAnimationView3;
import com.miderex.vpnmaster.widget.LoadingAnimationView4;

public final class PulseAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final float scale;
    public final Object view;

    public PulseAnimationListener(int i, float f, Object obj) {
        this.kind = i;
        this.scale = f;
        this.view = obj;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(valueAnimator, "valueAnimator");
                float animatedFraction = valueAnimator.getAnimatedFraction();
                // Rising segment: fraction 0.2 gives 0.6 + 0.5 * 0.5 = 0.85. Falling segment: 0.7
                // gives 1.1 - 0.3 * 0.5 / 0.6 = 0.85, and 1.0 gives 0.6.
                if (animatedFraction < 0.4f) {
                    ((LoadingAnimationView3) this.view).sunScale = (0.5f * (animatedFraction / 0.4f)) + 0.6f;
                } else if (animatedFraction >= 0.4f) {
                    ((LoadingAnimationView3) this.view).sunScale = 1.1f - (((animatedFraction - 0.4f) * 0.5f) / 0.6f);
                }
                ((LoadingAnimationView3) this.view).postInvalidate();
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(valueAnimator, "valueAnimator");
                float animatedFraction2 = valueAnimator.getAnimatedFraction();
                // Same formula as kind 0, applied to a LoadingAnimationView4.
                if (animatedFraction2 < 0.4f) {
                    ((LoadingAnimationView4) this.view).sunScale = (0.5f * (animatedFraction2 / 0.4f)) + 0.6f;
                } else if (animatedFraction2 >= 0.4f) {
                    ((LoadingAnimationView4) this.view).sunScale = 1.1f - (((animatedFraction2 - 0.4f) * 0.5f) / 0.6f);
                }
                ((LoadingAnimationView4) this.view).postInvalidate();
                return;
            default:
                throw null;
        }
    }
}
