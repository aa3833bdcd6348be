/*
 * Per-frame listener that copies the animator's current value into the alpha of a
 * RatingRocketView's sparkles, one sparkle per entry in paths. Only the number of paths matters,
 * not their contents.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import com.miderex.vpnmaster.widget.RatingRocketView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RocketAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final RatingRocketView rocket;
    public final ArrayList paths;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "valueAnimator");
        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value = animatedValue instanceof Float ? (Float) animatedValue : null;
        // A null or non-Float animated value leaves the sparkles fully opaque.
        float alpha = value != null ? value.floatValue() : 1.0f;
        int i2 = 0;
        // Index 2 and every later index all set the third sparkle, so four paths set it twice with
        // the same value.
        for (Object path : (Iterable<?>) this.paths) {
            int i5 = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // the first three paths belong to the three sparkles, in order
            (i2 != 0 ? i2 != 1 ? this.rocket.sparkleThird : this.rocket.sparkleSecond : this.rocket.sparkleFirst).setAlpha(alpha);
            i2 = i5;
        }
    }

    public RocketAlphaUpdater(RatingRocketView ratingRocketView, long l2, ArrayList arrayList3) {
        this.rocket = ratingRocketView;
        this.paths = arrayList3;
    }
}
