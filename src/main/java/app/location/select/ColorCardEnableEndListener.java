/*
 * Re-enables the cv_rewarded card when the mode-0 backward background-color animator ends, undoing
 * the disable applied at the start of the forward animator.
 */
package app.location.select;

import com.miderex.vpnmaster.R;
import android.animation.Animator;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

public final class ColorCardEnableEndListener implements Animator.AnimatorListener {
    public final RewardedDialogFragment this$0;

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Runs after a cancel of a started animator too, so a cut-short transition still
        // re-enables the card; a missing view is skipped.
        CardView rewardCard = (CardView) this$0.findViewCached(R.id.cv_rewarded);
        if (rewardCard != null) {
            rewardCard.setEnabled(true);
        }

    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    public ColorCardEnableEndListener(RewardedDialogFragment fragment) {
        this.this$0 = fragment;
    }
}
