/*
 * Update listener that animates the center icon of a LoadingAnimationView2. Kind 0 scales the icon
 * vertically and swaps in the ic_loading_center image once the scale reaches exactly 1. Kind 1
 * lifts the icon by arcHeightScale times the animated value while fading it in with the animation
 * fraction.
 */
package unnamed;

import com.miderex.vpnmaster.R;
import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.miderex.vpnmaster.widget.LoadingAnimationView2;

public final class LoadingAnimator2Listener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final long delay;
    public final Object view;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue;
        // 1.0 is the fallback when the animator supplies no Float value.
        float f = 1.0f;
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(valueAnimator, "valueAnimator");
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                // A non-Float animated value is treated as missing rather than causing a
                // ClassCastException.
                if (animatedValue2 instanceof Float) {
                    animatedValue = animatedValue2;
                } else {
                    animatedValue = null;
                }
                Float f2 = (Float) animatedValue;
                // A missing value yields scale 1, which also triggers the image reset below.
                f = 1.0f * (f2 != null ? f2.floatValue() : 1.0f);
                ((LoadingAnimationView2) this.view).centerIcon.setScaleY(f);
                ImageView imageView = ((LoadingAnimationView2) this.view).centerIcon;
                // The pivot follows the current scale. For example, height 100 with scale 0.5 puts
                // the pivot at 50.
                imageView.setPivotY(((float) imageView.getHeight()) * ((LoadingAnimationView2) this.view).centerIcon.getScaleY());
                // Exact float equality, so the image is set only on a frame whose value is exactly
                // 1.0, or when the value is missing.
                if (f == 1.0f) {
                    ((LoadingAnimationView2) this.view).centerIcon.setImageResource(R.drawable.ic_loading_center);
                    return;
                }
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(valueAnimator, "valueAnimator");
                Object animatedValue3 = valueAnimator.getAnimatedValue();
                if (animatedValue3 instanceof Float) {
                    animatedValue = animatedValue3;
                } else {
                    animatedValue = null;
                }
                Float f3 = (Float) animatedValue;
                // Without a Float value, f keeps 1.0, giving the full lift.
                if (f3 != null) {
                    f = f3.floatValue();
                }
                // The fraction, not the animated value, drives alpha, so the icon goes from fully
                // transparent at 0 to opaque at 1. Translation is negative, moving the icon up;
                // for example, arcHeightScale 40 at value 0.5 gives -20.
                float animatedFraction = valueAnimator.getAnimatedFraction();
                ((LoadingAnimationView2) this.view).centerIcon.setTranslationY((-((LoadingAnimationView2) this.view).arcHeightScale) * f);
                ((LoadingAnimationView2) this.view).centerIcon.setAlpha(animatedFraction);
                return;
            default:
                throw null;
        }
    }

    public LoadingAnimator2Listener(int i, long j, Object obj) {
        this.kind = i;
        this.delay = j;
        this.view = obj;
    }
}
