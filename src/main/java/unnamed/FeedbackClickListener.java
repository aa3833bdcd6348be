/*
 * Dispatches a click on a feedback screen by the action code fixed at construction: code 0 hands
 * the click to the activity's clickBackHome, code 1 starts the FAQ screen from that activity, and
 * any other code throws a NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.miderex.vpnmaster.slider.ui.activity.FAQActivity;
import com.miderex.vpnmaster.slider.ui.activity.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {
	public final int action;
	/**
	 * Cast to FeedbackActivity on every click, so it must be one or the click fails with a
	 * ClassCastException.
	 */
	public final Object activity;

	public FeedbackClickListener(int i, Object activity) {
		this.action = i;
		this.activity = activity;

	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				((FeedbackActivity) this.activity).clickBackHome();
				return;
			case 1:
				FeedbackActivity activity = (FeedbackActivity) this.activity;
				Intent intent = new Intent((FeedbackActivity) this.activity, FAQActivity.class);
				intent.setFlags(603979776);
				activity.startActivity(intent);
				return;
			default:
				throw null;
		}
	}
}
