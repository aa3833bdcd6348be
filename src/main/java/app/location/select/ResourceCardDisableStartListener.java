/*
 * Disables the cv_rewarded card when the forward background-resource animator, built for any mode
 * other than 0, starts; the backward animator's end listener re-enables it.
 */
package app.location.select;

import com.miderex.vpnmaster.R;
import android.animation.Animator;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceCardDisableStartListener implements Animator.AnimatorListener {
    /**
     * Owning fragment, used only for its cached view lookup.
     */
    public final RewardedDialogFragment this$0;

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Null when the fragment has no view, in which case nothing is disabled.
        CardView rewardCard = (CardView) this$0.findViewCached(R.id.cv_rewarded);
        if (rewardCard != null) {
            rewardCard.setEnabled(false);
        }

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

    public ResourceCardDisableStartListener(RewardedDialogFragment fragment) {
        this.this$0 = fragment;
    }
}
