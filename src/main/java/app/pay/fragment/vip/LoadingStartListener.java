/*
 * When the animation starts, this listener writes the host's current repeatCount into the
 * loading-time label through the formatRef format string and sets priceListShown to true.
 * CountdownRepeatListener then lowers the count on each repeat, and LoadingEndListener clears the
 * flag at the end.
 */
package app.pay.fragment.vip;

import com.miderex.vpnmaster.R;
import android.animation.Animator;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

import java.util.Arrays;

public final class LoadingStartListener implements Animator.AnimatorListener {
    public final VipPriceListFragment host;
    public final Ref.ObjectRef formatRef;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        TextView timeView = (TextView)this.host.findCachedView(R.id.tv_loading_time);
        // formatRef.element is read here, so it must already hold a String with one specifier that
        // accepts an integer.
        String text = String.format((String)this.formatRef.element, Arrays.copyOf(new Object[]{this.host.repeatCount}, 1));
        timeView.setText(text);
        this.host.priceListShown = true;
    }

    public LoadingStartListener(VipPriceListFragment host, Ref.ObjectRef formatRef) {
        this.host = host;
        this.formatRef = formatRef;
    }
}
