/*
 * Handles clicks on a rewarded dialog's buttons; each instance is fixed to one action code and
 * reads and changes a RewardedDialogFragment's fields directly. Actions 0 and 1 close the dialog
 * and push a result code into its resultChannel. Action 2 opens the VIP price list, then clicks
 * the close icon. Action 3 drives the dialog's state: it shows a loaded full-screen ad, or without
 * one switches to a loading look. Each dismissal resets state to 1, the only state where action 3
 * tries an ad.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdsRepository;
import app.ads.AdsRepositoryCompanion;
import app.analysis.AnalysisRepository;
import app.location.select.RewardedDialogFragment;
import com.miderex.vpnmaster.AppApplication;
import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumDialogClickListener implements View.OnClickListener {
	public final int action;
	public final Object target;

	public PremiumDialogClickListener(int i, Object target) {
		this.action = i;
		this.target = target;

	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				// prepareDismiss runs only while the fragment still has a fragment manager;
				// dismissAllowingStateLoss runs either way and does not throw if the host state is
				// already saved.
				if (((RewardedDialogFragment) this.target).getFragmentManager() != null) {
					RewardedDialogFragment fragment = ((RewardedDialogFragment) this.target);
					String tag = RewardedDialogFragment.TAG;
					fragment.prepareDismiss();
				}
				((RewardedDialogFragment) this.target).dismissAllowingStateLoss();
				kotlinx.coroutines.channels.ReceiveChannel receiver = ((RewardedDialogFragment) this.target).resultChannel;
				// Polling first throws away any result still waiting in the channel, so a stale
				// value cannot make the offer below fail and the reader gets this click's outcome.
				if (receiver != null) {
					Integer integer = (Integer) receiver.poll();
				}
				kotlinx.coroutines.channels.SendChannel sender = ((RewardedDialogFragment) this.target).resultChannel;
				if (sender != null) {
					// The code depends on the state before it is reset below: state 1 sends 0, and
					// state 2 or 3 sends 2.
					sender.offer(((RewardedDialogFragment) this.target).state == 1 ? 0 : 2);
				}
				((RewardedDialogFragment) this.target).isRewarded = false;
				((RewardedDialogFragment) this.target).state = 1;
				// hasStarted is set only when a full-screen ad is already loaded; otherwise the
				// flag keeps its value.
				if (AdsRepository.Companion.getInstance().hasLoadedFullScreen()) {
					AppApplication.Companion appCompanion = AppApplication.Companion;
					AppApplication.hasStarted.set(true);
					return;
				}
				return;
			case 1:
				if (((RewardedDialogFragment) this.target).getFragmentManager() != null) {
					RewardedDialogFragment fragment = ((RewardedDialogFragment) this.target);
					String tag = RewardedDialogFragment.TAG;
					fragment.prepareDismiss();
				}
				((RewardedDialogFragment) this.target).dismissAllowingStateLoss();
				kotlinx.coroutines.channels.ReceiveChannel receiver2 = ((RewardedDialogFragment) this.target).resultChannel;
				if (receiver2 != null) {
					Integer integer2 = (Integer) receiver2.poll();
				}
				kotlinx.coroutines.channels.SendChannel sender2 = ((RewardedDialogFragment) this.target).resultChannel;
				if (sender2 != null) {
					// Declining always sends 3, whatever the state, so the reader can tell it
					// apart from the 0 and 2 that action 0 sends.
					sender2.offer(3);
				}
				((RewardedDialogFragment) this.target).isRewarded = false;
				((RewardedDialogFragment) this.target).state = 1;
				if (AdsRepository.Companion.getInstance().hasLoadedFullScreen()) {
					AppApplication.Companion appCompanion = AppApplication.Companion;
					AppApplication.hasStarted.set(true);
				}
				AnalysisRepository repository2 = AnalysisRepository.instance;
				// Logged after the dismissal and the channel update, whether or not an ad was
				// loaded.
				AnalysisRepository.getInstance().logEventCount("premium_go_no", 0);
				return;

			case 2:
				((RewardedDialogFragment) this.target).startActivity(new Intent(((RewardedDialogFragment) this.target).getContext(), VipPriceListActivity.class).putExtra("source", 3));
				AnalysisRepository repository = AnalysisRepository.instance;
				AnalysisRepository.getInstance().logEventCount("access_vip", 3);
				// Closing is done by running the close icon's own click handler; if the cached
				// view lookup returns null, the dialog stays open.
				ImageView imageView = (ImageView) ((RewardedDialogFragment) this.target).findViewCached(R.id.iv_close);
				if (imageView != null) {
					imageView.callOnClick();
					return;
				}
				return;
			case 3:
				// With no host activity and the fragment not added, requireActivity and
				// getResources below would throw, so the click becomes a close-icon click instead.
				if (((RewardedDialogFragment) this.target).getActivity() == null && !((RewardedDialogFragment) this.target).isAdded()) {
					ImageView imageView2 = (ImageView) ((RewardedDialogFragment) this.target).findViewCached(R.id.iv_close);
					if (imageView2 != null) {
						imageView2.callOnClick();
						return;
					}
					return;
				}
				int state = ((RewardedDialogFragment) this.target).state;
				// State 1 tries to show an ad, and state 3 moves to state 2 with a retry look. Any
				// other state, including 2, ignores the click and logs nothing.
				if (state != 1) {
					if (state == 3) {
						((RewardedDialogFragment) this.target).state = 2;
						ObjectAnimator animator4 = ((RewardedDialogFragment) this.target).colorForwardAnimator;
						if (animator4 != null) {
							animator4.start();
						}
						RewardedDialogFragment fragment4 = (RewardedDialogFragment) this.target;
						TextView textView2 = (TextView) fragment4.findViewCached(R.id.tv_content);
						Intrinsics.checkNotNullExpressionValue(textView2, "tv_content");
						String string = ((RewardedDialogFragment) this.target).getResources().getString(R.string.rewarded_content2);
						Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.rewarded_content2)");
						String string2 = ((RewardedDialogFragment) this.target).getResources().getString(R.string.rewarded_content1);
						Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.rewarded_content1)");
						RewardedDialogFragment.updateContent(fragment4, textView2, string, string2, null, null, null, 56);
						TextView textView3 = (TextView) ((RewardedDialogFragment) this.target).findViewCached(R.id.tv_rewarded);
						Intrinsics.checkNotNullExpressionValue(textView3, "tv_rewarded");
						// tv_rewarded is made visible and tv_rewarded_title hidden, and each is
						// changed only if it is not already in that state.
						if (textView3.getVisibility() != 0) {
							TextView textView4 = (TextView) ((RewardedDialogFragment) this.target).findViewCached(R.id.tv_rewarded);
							Intrinsics.checkNotNullExpressionValue(textView4, "tv_rewarded");
							textView4.setVisibility(0);
						}
						TextView textView5 = (TextView) ((RewardedDialogFragment) this.target).findViewCached(R.id.tv_rewarded_title);
						Intrinsics.checkNotNullExpressionValue(textView5, "tv_rewarded_title");
						if (textView5.getVisibility() == 0) {
							TextView textView6 = (TextView) ((RewardedDialogFragment) this.target).findViewCached(R.id.tv_rewarded_title);
							Intrinsics.checkNotNullExpressionValue(textView6, "tv_rewarded_title");
							textView6.setVisibility(8);
						}
						RewardedDialogFragment fragment5 = (RewardedDialogFragment) this.target;
						TextView textView7 = (TextView) fragment5.findViewCached(R.id.tv_rewarded);
						Intrinsics.checkNotNullExpressionValue(textView7, "tv_rewarded");
						String string3 = ((RewardedDialogFragment) this.target).getResources().getString(R.string.rewarded_retry);
						Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.rewarded_retry)");
						String string4 = ((RewardedDialogFragment) this.target).getResources().getString(R.string.rewarded_loading);
						Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.string.rewarded_loading)");
						ImageView imageView3 = (ImageView) ((RewardedDialogFragment) this.target).findViewCached(R.id.iv_loading);
						Context context = ((RewardedDialogFragment) this.target).getContext();
						// Each drawable is loaded only while a context is present, and null is
						// passed otherwise. Here the two strings and the two drawables differ
						// (retry and loading text, gif and static icon), while the no-ad path
						// below passes the same loading string and icon twice.
						fragment5.animateText(textView7, string3, string4, imageView3, context != null ? context.getDrawable(R.drawable.icon_rewarded_loading_gif) : null, ((RewardedDialogFragment) this.target).getContext() != null ? ((RewardedDialogFragment) this.target).getContext().getDrawable(R.drawable.icon_rewarded_loading1) : null);
						return;
					}
					return;
				}
				AdsRepositoryCompanion companion3 = AdsRepository.Companion;
				// With no loaded full-screen ad, the click moves to state 2 and shows the loading
				// look; with one, the ad is shown and state stays 1.
				if (!companion3.getInstance().hasLoadedFullScreen()) {
					((RewardedDialogFragment) this.target).state = 2;
					ObjectAnimator animator2 = ((RewardedDialogFragment) this.target).colorForwardAnimator;
					if (animator2 != null) {
						animator2.start();
					}
					RewardedDialogFragment fragment2 = (RewardedDialogFragment) this.target;
					TextView textView8 = (TextView) fragment2.findViewCached(R.id.tv_rewarded);
					Intrinsics.checkNotNullExpressionValue(textView8, "tv_rewarded");
					String string5 = ((RewardedDialogFragment) this.target).getResources().getString(R.string.rewarded_loading);
					Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.string.rewarded_loading)");
					String string6 = ((RewardedDialogFragment) this.target).getResources().getString(R.string.rewarded_loading);
					Intrinsics.checkNotNullExpressionValue(string6, "resources.getString(R.string.rewarded_loading)");
					ImageView imageView4 = (ImageView) ((RewardedDialogFragment) this.target).findViewCached(R.id.iv_loading);
					Context context2 = ((RewardedDialogFragment) this.target).getContext();
					fragment2.animateText(textView8, string5, string6, imageView4, context2 != null ? context2.getDrawable(R.drawable.icon_rewarded_loading1) : null, ((RewardedDialogFragment) this.target).getContext() != null ? ((RewardedDialogFragment) this.target).getContext().getDrawable(R.drawable.icon_rewarded_loading1) : null);
					TextView textView9 = (TextView) ((RewardedDialogFragment) this.target).findViewCached(R.id.tv_rewarded);
					Intrinsics.checkNotNullExpressionValue(textView9, "tv_rewarded");
					if (textView9.getVisibility() != 0) {
						TextView textView10 = (TextView) ((RewardedDialogFragment) this.target).findViewCached(R.id.tv_rewarded);
						Intrinsics.checkNotNullExpressionValue(textView10, "tv_rewarded");
						textView10.setVisibility(0);
					}
					TextView textView11 = (TextView) ((RewardedDialogFragment) this.target).findViewCached(R.id.tv_rewarded_title);
					Intrinsics.checkNotNullExpressionValue(textView11, "tv_rewarded_title");
					if (textView11.getVisibility() == 0) {
						TextView textView12 = (TextView) ((RewardedDialogFragment) this.target).findViewCached(R.id.tv_rewarded_title);
						Intrinsics.checkNotNullExpressionValue(textView12, "tv_rewarded_title");
						textView12.setVisibility(8);
					}
				} else {
					AdsRepository instance1 = companion3.getInstance();
					androidx.fragment.app.FragmentActivity activity = ((RewardedDialogFragment) this.target).requireActivity();
					Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
					// The fragment's callback is handed to the ad, and state is not changed on
					// this path.
					instance1.showInterstitial(activity, ((RewardedDialogFragment) this.target).callback);
				}
				// Reached only from state 1, whether or not an ad was shown: mode 0 logs
				// premium_go_yes and any other mode logs server_premium_unblock.
				if (((RewardedDialogFragment) this.target).mode == 0) {
					AnalysisRepository repository3 = AnalysisRepository.instance;
					AnalysisRepository.getInstance().logEvent("premium_go_yes");
					return;
				}
				AnalysisRepository repository4 = AnalysisRepository.instance;
				AnalysisRepository.getInstance().logEvent("server_premium_unblock");
				return;
			default:
				// Any action outside 0 to 3 throws a NullPointerException.
				throw null;
		}
	}
}
