/*
 * Sets the icon's checked state to match the fragment's toggle, shows the task's text, then posts
 * a follow-up step to the icon 300 ms later.
 */
package app.feedback.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.miderex.vpnmaster.R;

import unnamed.DelayedRunnable;

public final class ImageStateRunnable implements Runnable {
	public final ImageStateTask host;

	@Override
	public final void run() {
		int direction = host.fragment.toggleState ? 1 : -1;
		
		// Checked state, negated when the toggle is off
		ImageView iconImageView0 =
			(ImageView) host.fragment.findCachedView(R.id.iv_icon);
		if (iconImageView0 != null) {
			// Android reads a negative attribute id in a state set as that state being false, so
			// the negated value marks the icon unchecked.
			iconImageView0.setImageState(new int[]{android.R.attr.state_checked * direction}, true);
		}
		
		TextView changeText = (TextView) host.fragment.findCachedView(R.id.tv_content);
		if (changeText != null) {
			changeText.setText(host.text);
		}
		
		// Post the follow-up step after a short delay
		ImageView iconImageView1 =
			(ImageView) host.fragment.findCachedView(R.id.iv_icon);
		if (iconImageView1 != null) {
			// Posting through the icon runs the delayed step on that view's queue. Nothing is
			// posted when the icon is missing.
			iconImageView1.postDelayed(new DelayedRunnable(
				2,
					this
			), 300);
		}
	}

	public ImageStateRunnable(ImageStateTask host) {
		this.host = host;
	}
}
