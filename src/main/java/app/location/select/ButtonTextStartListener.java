/*
 * Applies the first half of a text swap when the fade animator starts: it disables iv_close and
 * shows the first text and icon. Sibling listeners on the same animator show the second pair on
 * repeat and re-enable iv_close at the end.
 */
package app.location.select;

import com.miderex.vpnmaster.R;
import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonTextStartListener implements Animator.AnimatorListener {
    public final RewardedDialogFragment this$0;
    /**
     * Captured at construction; content2 and icon2 are dropped because only the start state is
     * applied here.
     */
    public final TextView $textView;
    public final ImageView $imageView;
    public final Drawable $icon1;
    public final String $content1;

    @Override
    public void onAnimationRepeat(Animator animator) {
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
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Disabling first keeps iv_close from being clicked during the 1000 ms fade.
        ImageView retryButton = (ImageView) this$0.findViewCached(R.id.iv_close);
        if (retryButton != null) {
            retryButton.setEnabled(false);
        }

        TextView textView = $textView;
        if (textView != null) {
            textView.setText($content1);
        }

        // A null image view, as updateContent$default passes, leaves only the text changed.
        ImageView imageView = $imageView;
        if (imageView != null) {
            imageView.setImageDrawable($icon1);
        }

    }

    public ButtonTextStartListener(RewardedDialogFragment fragment, TextView textView, String content1, ImageView imageView, Drawable icon1, String content2, Drawable icon2) {
        this.this$0 = fragment;
        this.$textView = textView;
        this.$content1 = content1;
        this.$imageView = imageView;
        this.$icon1 = icon1;
    }
}
