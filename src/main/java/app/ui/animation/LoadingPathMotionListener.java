/*
 * Moves each of three loading dots along its own Path as the animator advances. The animated value
 * is snapped to 24 steps, and each path is measured to find the point at that fraction of its
 * length. The dots' translations are then set to that point. One float buffer passed in by the
 * caller is reused for every dot and every frame, so the listener allocates nothing for positions
 * except a PathMeasure per path per frame.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.widget.ImageView;

import com.miderex.vpnmaster.widget.LoadingAnimationView2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class LoadingPathMotionListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * getPosTan writes x into index 0 and y into index 1, so the array must hold at least two
     * floats.
     */
    public final float[] positionBuffer;
    public final LoadingAnimationView2 loadingView;
    public final ArrayList<Object> paths;

    public LoadingPathMotionListener(float f, float[] fArr, LoadingAnimationView2 loadingAnimationView2, long duration, ArrayList arrayList) {
        positionBuffer = fArr;
        loadingView = loadingAnimationView2;
        paths = arrayList;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "valueAnimator");
        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value = (Float) (animatedValue instanceof Float ? animatedValue : null);
        // Snap the progress to 24 discrete steps
        float f = (int) ((value != null ? value : 1.0F) * 24) * 0.041666668F;
        Iterator iterator = this.paths.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            Object item = iterator.next();
            int next = index + 1;
            // Kotlin's overflow check for indexed iteration: a counter that wrapped negative
            // throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            Path it = (Path) item;
            ImageView currentDot;
            switch (index) {
                case 0:
                    currentDot = this.loadingView.firstDot;
                    break;
                case 1:
                    currentDot = this.loadingView.secondDot;
                    break;
                default:
                    // Entries past the second all drive thirdDot.
                    currentDot = this.loadingView.thirdDot;
            }

            // forceClosed is false, so the length is that of the open contour as drawn; only the
            // first contour is measured.
            PathMeasure pathMeasure = new PathMeasure(it, false);
            // With a path length of 200 and f 0.5, the sampled point lies 100 units along the
            // path; tangent output is not requested.
            pathMeasure.getPosTan(pathMeasure.getLength() * f, this.positionBuffer, null);
            // Path coordinates become translations directly, so paths must be expressed relative
            // to each dot's resting position.
            currentDot.setTranslationX(this.positionBuffer[0]);
            currentDot.setTranslationY(this.positionBuffer[1]);
            index = next;
        }

    }
}
