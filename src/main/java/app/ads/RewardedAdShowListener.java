/*
 * Callbacks for one rewarded-ad display; implementers must handle opened, closed and reward
 * earned, while the shown and failure hooks default to doing nothing.
 */
package app.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface RewardedAdShowListener {
    void onAdClosed();

    void onAdOpened();


    void onUserEarnedReward(RewardItem rewardItem);

    /**
     * The ad opened (RewardedAdCallback.onRewardedAdOpened).
     */
    default void onAdShown() {
    }

    default void onAdFailedToShow(int errorCode) {
    }

    default void onAdFailed(int errorCode) {
    }
}
