/*
 * Re-enables the cv_rewarded card when the backward background-resource animator, built for modes
 * other than 0, ends, undoing the disable from the forward animator.
 */
package app.location.select;

import com.miderex.vpnmaster.R;
import android.animation.Animator;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceCardEnableEndListener implements Animator.AnimatorListener {
    public final RewardedDialogFragment this$0;

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Also runs after a started animator is cancelled, so the card is re-enabled even when the
        // transition is cut short; a missing view is skipped.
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

    public ResourceCardEnableEndListener(RewardedDialogFragment fragment) {
        this.this$0 = fragment;
    }
}
