/*
 * Moves a ShimmerImageView2's shimmer matrix diagonally across the view in 120 steps per animation
 * cycle. As the step grows, x falls from baseX and y rises from baseY, and a redraw is requested
 * after each move. The last step is kept in a shared IntRef so repeated frames within a step are
 * skipped.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.miderex.vpnmaster.widget.ShimmerImageView2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Ref.IntRef indexHolder;
    public final float offset;
    public final ShimmerImageView2 shimmerView;
    public final float baseX;
    public final float stepX;
    public final float baseY;
    public final float stepY;

    public ShimmerUpdateListener(int i, Ref.IntRef intRef, float f, ShimmerImageView2 shimmerImageView2, float f2, float f3, float f4, float f5) {
        indexHolder = intRef;
        offset = f;
        shimmerView = shimmerImageView2;
        baseX = f2;
        stepX = f3;
        baseY = f4;
        stepY = f5;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "animator");
        int i = (int) (valueAnimator.getAnimatedFraction() * 120);
        // At fraction 1.0, i is 120 and frame wraps to 0, but the offset below uses the unwrapped
        // i.
        int frame = i % 120;
        // Only move the shimmer when the frame index changes
        if (indexHolder.element == frame) {
            return;
        }
        indexHolder.element = frame;
        // Example: offset 2 and fraction 0.5 give i 60 and f 120; with baseX 500, stepX 3, baseY 0
        // and stepY 1, the matrix translates to (140, 120).
        float f = offset * i;
        Matrix matrix = shimmerView.shimmerMatrix;
        // A shimmerMatrix that is still null means the view has not set it up yet, and the call
        // throws instead of drawing.
        if (matrix == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shimmerMatrix");
            throw null;
        }
        matrix.setTranslate(baseX - (stepX * f), (stepY * f) + baseY);
        shimmerView.postInvalidate();
    }
}
