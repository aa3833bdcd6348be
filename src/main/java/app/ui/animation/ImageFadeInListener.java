/*
 * Animator listener that makes an ImageView fully opaque the moment its animator starts, so the
 * image is visible for the whole run. The other three callbacks only reject a null animator.
 */
package app.ui.animation;

import android.animation.Animator;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFadeInListener implements Animator.AnimatorListener {
    public final ImageView image;

    public ImageFadeInListener(ImageView imageView, long j2) {
        this.image = imageView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The null check throws before the alpha is set if a null animator is ever passed.
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        this.image.setAlpha(1.0f);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }
}
