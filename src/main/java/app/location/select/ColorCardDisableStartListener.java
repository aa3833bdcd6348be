/*
 * Disables the cv_rewarded card as soon as the forward background-color animator built for mode 0
 * starts; a matching end listener on the backward animator turns it back on.
 */
package app.location.select;

import com.miderex.vpnmaster.R;
import android.animation.Animator;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

public final class ColorCardDisableStartListener implements Animator.AnimatorListener {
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

    public ColorCardDisableStartListener(RewardedDialogFragment fragment) {
        this.this$0 = fragment;
    }
}
