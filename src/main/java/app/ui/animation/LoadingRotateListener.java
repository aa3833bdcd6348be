/*
 * Rotates the loading view's centre icon in 24 discrete steps per animation cycle. The last
 * applied step lives in a shared IntRef, so a redraw happens only when the step changes.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.miderex.vpnmaster.widget.LoadingAnimationView2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LoadingRotateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Ref.IntRef indexHolder;
    public final LoadingAnimationView2 loadingView;

    public LoadingRotateListener(Ref.IntRef intRef, float f, LoadingAnimationView2 loadingAnimationView2, long duration, long delay) {
        indexHolder = intRef;
        loadingView = loadingAnimationView2;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "valueAnimator");
        int frame = (int) (valueAnimator.getAnimatedFraction() * 24);
        // At fraction 1.0 the frame is 24 and i wraps to 0, while the rotation below still uses
        // the unwrapped frame.
        int i = frame % 24;
        if (indexHolder.element != i) {
            indexHolder.element = i;
            // The pivot is reset on each change, so the rotation stays centred even if the icon's
            // size changed since the last step.
            loadingView.centerIcon.setPivotY(loadingView.centerIcon.getHeight() / 2.0f);
            loadingView.centerIcon.setPivotX(loadingView.centerIcon.getWidth() / 2.0f);
            ImageView imageView = loadingView.centerIcon;
            float f = 0.041666668f * ((float) frame);
            // The angle is frame/24 × 360 × 800. Frame 1 gives about 12000 degrees, which shows as
            // 120°, and frame 3 gives 36000, which shows as 0°. The visible pose therefore repeats
            // every three steps.
            imageView.setRotation(f * 360.0f * 800 / 1);
        }
    }
}
