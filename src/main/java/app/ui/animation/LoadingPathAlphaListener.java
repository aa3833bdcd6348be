/*
 * Applies the animator's current float value as the alpha of a three-dot loading view, once for
 * each entry in a list of paths. The position of an entry in the list decides which dot it drives,
 * and all dots get the same alpha.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.widget.ImageView;

import com.miderex.vpnmaster.widget.LoadingAnimationView2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LoadingPathAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingAnimationView2 loadingView;
    /**
     * Entries are expected to be Path objects; the first three map to firstDot, secondDot and
     * thirdDot.
     */
    public final ArrayList<Object> paths;

    public LoadingPathAlphaListener(LoadingAnimationView2 loadingAnimationView2, long duration, ArrayList arrayList) {
        loadingView = loadingAnimationView2;
        paths = arrayList;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "valueAnimator");
        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value = (Float) (animatedValue instanceof Float ? animatedValue : null);
        // A missing or non-Float animated value falls back to 1.0, which leaves the dots fully
        // opaque.
        float alpha = value != null ? value : 1.0F;
        int index = 0;

        for (Object item : paths) {
            int next = index + 1;
            // Guard carried from Kotlin's indexed iteration: if the counter wraps negative after
            // Integer.MAX_VALUE entries, it throws instead of continuing.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            // An entry that is not a Path makes this cast throw a ClassCastException.
            Path path = (Path) item;
            ImageView currentDot;
            switch (index) {
                case 0:
                    currentDot = this.loadingView.firstDot;
                    break;
                case 1:
                    currentDot = this.loadingView.secondDot;
                    break;
                // Every entry after the second lands here, so a list longer than three sets
                // thirdDot repeatedly.
                default:
                    currentDot = this.loadingView.thirdDot;
            }

            currentDot.setAlpha(alpha);
            index = next;
        }

    }
}
