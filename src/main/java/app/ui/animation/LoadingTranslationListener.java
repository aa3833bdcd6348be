/*
 * Slides the loading view's right bar horizontally by the animated value times the bar's width.
 * The position is recomputed only when the value crosses into a new one of 24 steps, and the last
 * step is shared through an IntRef.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.miderex.vpnmaster.widget.LoadingAnimationView2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LoadingTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    public final Ref.IntRef indexHolder;
    public final LoadingAnimationView2 loadingView;

    public LoadingTranslationListener(Ref.IntRef intRef, LoadingAnimationView2 loadingAnimationView2, long duration) {
        indexHolder = intRef;
        loadingView = loadingAnimationView2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "valueAnimator");
        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value = (Float) (animatedValue instanceof Float ? animatedValue : null);
        // A non-Float animated value counts as 1.0.
        float progress = value != null ? value : 1.0F;
        // Progress 0.3 gives (int) 7.2 = 7; progress 1.0 gives 24 % 24 = 0.
        int frame = (int) (24 * progress) % 24;
        if (this.indexHolder.element != frame) {
            this.indexHolder.element = frame;
            ImageView rightBar = this.loadingView.rightBar;
            // The unsnapped progress is used: a width of 100 and progress 0.3 give 30 px. Between
            // step changes the bar does not move.
            rightBar.setTranslationX(progress * (float) rightBar.getWidth());
        }
    }
}
