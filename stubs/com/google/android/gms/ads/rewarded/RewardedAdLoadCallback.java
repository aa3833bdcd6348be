package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the Google Mobile Ads SDK rewarded ad load callback (old v19 API).
 */
public class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
