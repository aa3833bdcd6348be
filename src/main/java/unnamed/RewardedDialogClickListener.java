/*
 * Handles the two buttons of a rewarded dialog bound to a RewardedReadyFragment. Action 0
 * dismisses it and reports false through its result channel. Action 1 shows a full-screen ad with
 * the fragment's listener when one is loaded; otherwise it dismisses and reports false the same
 * way.
 */
package unnamed;

import android.view.View;

import app.ads.AdsRepository;
import app.ads.AdsRepositoryCompanion;
import app.analysis.AnalysisRepository;
import app.location.select.RewardedDialogFragment;
import app.location.select.RewardedReadyFragment;
import com.miderex.vpnmaster.AppApplication;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedDialogClickListener implements View.OnClickListener {
	public final int action;
	public final Object fragment;

	public RewardedDialogClickListener(int i, Object fragment) {
		this.action = i;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				// All of action 0, including setting hasStarted, is skipped when the fragment has
				// no fragment manager, so then the click does nothing.
				if (((RewardedReadyFragment) this.fragment).getFragmentManager() != null) {
					((RewardedReadyFragment) this.fragment).dismissAllowingStateLoss();
					kotlinx.coroutines.channels.ReceiveChannel receiver = ((RewardedReadyFragment) this.fragment).getResultChannel();
					if (receiver != null) {
						// Polling clears any stale Boolean first, so the reader receives the false
						// offered next.
						Boolean value = (Boolean) receiver.poll();
					}
					kotlinx.coroutines.channels.SendChannel sender = ((RewardedReadyFragment) this.fragment).getResultChannel();
					if (sender != null) {
						sender.offer(false);
					}
					((RewardedReadyFragment) this.fragment).rewarded = false;
					AppApplication.Companion companion = AppApplication.Companion;
					AppApplication.hasStarted.set(true);
					return;
				}
				return;
			case 1:
				AdsRepositoryCompanion companion2 = AdsRepository.Companion;
				// On the ad path the dialog is not dismissed and no result is sent.
				if (companion2.getInstance().hasLoadedFullScreen()) {
					AdsRepository instance = companion2.getInstance();
					androidx.fragment.app.FragmentActivity activity = ((RewardedReadyFragment) this.fragment).requireActivity();
					Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
					instance.showInterstitial(activity, ((RewardedReadyFragment) this.fragment).listener);
					AnalysisRepository instance2 = AnalysisRepository.instance;
					// The logged count is RewardedDialogFragment's static rewardType, read at
					// click time.
					AnalysisRepository.getInstance().logEventCount("rewarded_popup_watch", RewardedDialogFragment.rewardType);
				} else if (((RewardedReadyFragment) this.fragment).getFragmentManager() != null) {
					((RewardedReadyFragment) this.fragment).dismissAllowingStateLoss();
					kotlinx.coroutines.channels.ReceiveChannel receiver2 = ((RewardedReadyFragment) this.fragment).getResultChannel();
					if (receiver2 != null) {
						Boolean value2 = (Boolean) receiver2.poll();
					}
					kotlinx.coroutines.channels.SendChannel sender2 = ((RewardedReadyFragment) this.fragment).getResultChannel();
					if (sender2 != null) {
						sender2.offer(false);
					}
					((RewardedReadyFragment) this.fragment).rewarded = false;
				}
				return;
			default:
				throw null;
		}
	}
}
