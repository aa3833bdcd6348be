/*
 * Runs one step of an animated feedback sequence. It reveals the logo, starts a 600 ms value
 * animation that rises from 1 to 1.2 and back to 1, and sets the content text from the owning
 * task.
 */
package app.feedback.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miderex.vpnmaster.R;

import unnamed.MultiAnimatorUpdateListener;

public final class AnimateRunnable implements Runnable {
	public final AnimateTask host;

	@Override
	public final void run() {
		ImageView logoImageView2 = (ImageView) host.fragment.findCachedView(R.id.iv_logo);
		if (logoImageView2 != null) {
			logoImageView2.setVisibility(View.VISIBLE);
		}
		
		// Called with values only, ofFloat yields an animator with no target, so its values reach
		// the screen only through the update listener added next.
		ValueAnimator scaleAnimator = ObjectAnimator.ofFloat(1f, 1.2f, 1f)
			.setDuration(600);
		scaleAnimator.addUpdateListener(new MultiAnimatorUpdateListener(5, this));
		scaleAnimator.addListener(new DismissAnimatorListener(this));
		scaleAnimator.start();
		
		TextView changeText = (TextView) host.fragment.findCachedView(R.id.tv_content);
		if (changeText != null) {
			changeText.setText(host.text);
		}
	}

	public final AnimateTask getOwner() {
		return host;
	}

	public AnimateRunnable(AnimateTask host) {
		this.host = host;
	}
}
