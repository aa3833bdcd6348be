/*
 * Re-enables the dialog's iv_close image when a text fade ends, undoing the disable applied when
 * that fade started.
 */
package app.location.select;

import com.miderex.vpnmaster.R;
import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonEnableEndListener implements Animator.AnimatorListener {
    /**
     * Fragment whose view cache supplies iv_close; the other constructor arguments are accepted
     * but not kept.
     */
    public final RewardedDialogFragment this$0;

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // onAnimationEnd also runs when a started fade is cancelled, so a cut-short fade still
        // re-enables the image; a null lookup (no view yet) is skipped.
        ImageView retryButton = (ImageView) this$0.findViewCached(R.id.iv_close);
        if (retryButton != null) {
            retryButton.setEnabled(true);
        }

    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    public ButtonEnableEndListener(RewardedDialogFragment fragment, TextView textView, String content1, ImageView imageView, Drawable icon1, String content2, Drawable icon2) {
        this.this$0 = fragment;
    }
}
