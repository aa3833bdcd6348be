/*
 * On every animation frame, picks one of four loading texts on the view according to which quarter
 * of the animated fraction has been reached, then requests a redraw. Only the view argument of the
 * constructor is kept.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import com.miderex.vpnmaster.widget.LoadingAnimationView3;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingAnimationView3 loadingView;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "valueAnimator");
        float fraction = valueAnimator.getAnimatedFraction();
        // Fraction 0.1 selects loadingText0 and 0.6 selects loadingText2; at 0.75 or above,
        // including 1.0, loadingText3 is chosen.
        loadingView.progressText = fraction < 0.25F ? loadingView.loadingText0 : (fraction >= 0.25F && fraction < 0.5F ? loadingView.loadingText1 : (fraction >= 0.5F && fraction < 0.75F ? loadingView.loadingText2 : loadingView.loadingText3));
        // postInvalidate schedules the redraw and may be called from threads other than the UI
        // thread.
        loadingView.postInvalidate();
    }

    public LoadingColorListener(float first, float second, float third, LoadingAnimationView3 loadingAnimationView3) {
        loadingView = loadingAnimationView3;
    }
}
