/*
 * Handles a tap in the watch-video dialog. If the fragment holds a rewarded-ad listener, it asks
 * the shared ad repository to show an interstitial on the fragment's activity, and then it closes
 * the dialog.
 */
package app.location.select;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdsRepository;
import app.ads.RewardedAdShowListener;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseClickListener implements View.OnClickListener {
    public final WatchVideoAdsFragment fragment;

    public ChooseClickListener(WatchVideoAdsFragment fragment2) {
        this.fragment = fragment2;
    }

    public final void onClick(View view) {
        // With no callback set, no ad is shown and the tap only closes the dialog.
        RewardedAdShowListener rewardedAdShowListener = this.fragment.callback;
        if (rewardedAdShowListener != null) {
            AdsRepository.Companion companion = AdsRepository.Companion;
            AdsRepository instance = companion.getInstance();
            FragmentActivity activity = this.fragment.getActivity();
            // Throws if the fragment is no longer attached to an activity.
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
            instance.showInterstitial(activity, rewardedAdShowListener);
        }
        // getFragmentManager is null once the fragment is detached, so no dismiss is tried then.
        // Allowing state loss lets the dismiss run even after the activity saved its state.
        if (this.fragment.getFragmentManager() != null) {
            this.fragment.dismissAllowingStateLoss();
        }
    }
}
