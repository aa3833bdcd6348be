package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.PlaceholderAds;

/**
 * Stand-in for the Google Mobile Ads SDK rewarded ad (old v19 API). A load succeeds with a plain
 * placeholder ad. Showing it opens it, plays it to the end (the reward is earned) and closes it,
 * calling the app's callback in the order the real SDK does.
 */
public final class RewardedAd {
    static final int ERROR_CODE_AD_REUSED = 1;
    static final int ERROR_CODE_NOT_READY = 2;

    private boolean loaded;
    private boolean shown;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        PlaceholderAds.answer(() -> {
            loaded = true;
            if (callback != null) {
                callback.onRewardedAdLoaded();
            }
        });
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (shown) {
            callback.onRewardedAdFailedToShow(ERROR_CODE_AD_REUSED);
            return;
        }
        if (!loaded) {
            callback.onRewardedAdFailedToShow(ERROR_CODE_NOT_READY);
            return;
        }
        shown = true;
        callback.onRewardedAdOpened();
        PlaceholderAds.answer(() -> {
            callback.onUserEarnedReward(new RewardItem() {
                @Override
                public String getType() {
                    return "Reward";
                }

                @Override
                public int getAmount() {
                    return 1;
                }
            });
            callback.onRewardedAdClosed();
        });
    }
}
