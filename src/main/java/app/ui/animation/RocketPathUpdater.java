/*
 * Per-frame listener that moves the sparkle ImageViews of a RatingRocketView along Paths. Each
 * sparkle is placed at the point lying the animated fraction of the way along its own path. Paths
 * and sparkles pair by index, with every index past 1 driving the third sparkle.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.widget.ImageView;

import com.miderex.vpnmaster.widget.RatingRocketView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class RocketPathUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final RatingRocketView rocket;
    public final ArrayList paths;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "valueAnimator");
        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value = animatedValue instanceof Float ? (Float) animatedValue : null;
        // progress snapped to 24 steps
        float progress = (int) ((value != null ? value.floatValue() : 1.0f) * 24) * 0.041666668f;
        float[] fArr = new float[2];
        final Iterator iterator = this.paths.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int i4 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Path path = (Path) next;
            ImageView sparkle;
            if (i != 0) {
                if (i != 1) {
                    sparkle = this.rocket.sparkleThird;
                } else {
                    sparkle = this.rocket.sparkleSecond;
                }
            } else {
                sparkle = this.rocket.sparkleFirst;
            }
            // A new PathMeasure is built per path on every frame. getPosTan keeps the distance
            // within 0 to the path length and writes x then y into fArr, which every path reuses.
            PathMeasure measure = new PathMeasure(path, false);
            measure.getPosTan(measure.getLength() * progress, fArr, null);
            sparkle.setTranslationX(fArr[0]);
            sparkle.setTranslationY(fArr[1]);
            i = i4;
        }
    }

    public RocketPathUpdater(RatingRocketView ratingRocketView, long l2, ArrayList arrayList3) {
        this.rocket = ratingRocketView;
        this.paths = arrayList3;
    }
}
