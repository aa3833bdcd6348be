/*
 * Applies the second half of a text swap when the reversing fade repeats: it shows the second text
 * and icon, then starts or cancels the fragment's rotation animator depending on the fragment
 * state. With the repeat count of 1 set in animateText this runs at most once per fade, 500 ms
 * into the 1000 ms run.
 */
package app.location.select;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class RewardTextRepeatListener implements Animator.AnimatorListener {
    public final RewardedDialogFragment this$0;
    /**
     * Captured at construction; content1 and icon1 are dropped since the start listener applies
     * them.
     */
    public final TextView $textView;
    public final ImageView $imageView;
    public final Drawable $icon2;
    public final String $content2;

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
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
        TextView textView = $textView;
        if (textView != null) {
            textView.setText($content2);
        }

        ImageView imageView = $imageView;
        if (imageView != null) {
            imageView.setImageDrawable($icon2);
        }

        RewardedDialogFragment fragment = this$0;
        // State 2 starts the spinner on iv_loading at the swap; any other state, such as 3 after
        // loading ends, cancels a running spinner, which in turn runs its end listeners.
        if (fragment.state == 2) {
            ObjectAnimator rotateAnimator = fragment.rotateAnimator;
            if (rotateAnimator != null) {
                rotateAnimator.start();
            }
        } else {
            ObjectAnimator rotateAnimator = fragment.rotateAnimator;
            if (rotateAnimator != null && rotateAnimator.isRunning()) {
                ObjectAnimator runningAnimator = this$0.rotateAnimator;
                if (runningAnimator != null) {
                    runningAnimator.cancel();
                }
            }
        }

    }

    public RewardTextRepeatListener(RewardedDialogFragment fragment, TextView textView, String content1, ImageView imageView, Drawable icon1, String content2, Drawable icon2) {
        this.this$0 = fragment;
        this.$textView = textView;
        this.$imageView = imageView;
        this.$content2 = content2;
        this.$icon2 = icon2;
    }
}
