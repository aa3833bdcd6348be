/*
 * When the loading animation ends, this listener hides the first countdown panel, shows the
 * second, and clears the host's priceListShown flag. The flag is the one that LoadingStartListener
 * sets, so together they mark the span of the animation. The other callbacks are empty.
 */
package app.pay.fragment.vip;

import com.miderex.vpnmaster.R;
import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Ref;

public final class LoadingEndListener implements Animator.AnimatorListener {
    public final VipPriceListFragment host;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ConstraintLayout panel = (ConstraintLayout)this.host.findCachedView(R.id.countdown_layout_1);
        if (panel != null) {
            panel.setVisibility(8);
        }

        panel = (ConstraintLayout)this.host.findCachedView(R.id.countdown_layout_2);
        if (panel != null) {
            panel.setVisibility(0);
        }

        this.host.priceListShown = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * The constructor takes formatRef so its signature matches the other loading listeners, but it
     * keeps only the host.
     */
    public LoadingEndListener(VipPriceListFragment host, Ref.ObjectRef formatRef) {
        this.host = host;
    }
}
