/*
 * Each time the animation repeats, this listener decrements the host fragment's repeatCount and
 * shows the new value in the loading-time label, using the format string held in formatRef. It
 * also asks PayRepository to connect the billing client when it is not already connecting. The
 * other callbacks do nothing.
 */
package app.pay.fragment.vip;

import com.miderex.vpnmaster.R;
import android.animation.Animator;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

import java.util.Arrays;

import app.pay.PayRepository;

public final class CountdownRepeatListener implements Animator.AnimatorListener {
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
        TextView timeView = (TextView)this.host.findCachedView(R.id.tv_loading_time);
        VipPriceListFragment fragment = this.host;
        // The decremented value is written back to the fragment, so the counter shared with the
        // other loading listeners carries over between repeats; for example 5 becomes 4 and the
        // label shows 4.
        int remaining = fragment.repeatCount - 1;
        fragment.repeatCount = remaining;
        String text = String.format((String)this.formatRef.element, Arrays.copyOf(new Object[]{remaining}, 1));
        timeView.setText(text);
        if (!PayRepository.getInstance().connecting.get()) {
            PayRepository.getInstance().connectBillingClient();
        }

    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    public CountdownRepeatListener(VipPriceListFragment host, Ref.ObjectRef formatRef) {
        this.host = host;
        this.formatRef = formatRef;
    }
}
