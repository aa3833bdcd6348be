package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.PlaceholderAds;

/**
 * Stand-in for the Google Mobile Ads SDK rewarded ad (old v19 API). A load succeeds with a plain
 * placeholder ad. Showing it opens it, plays it to the end (the reward is earned) and closes it,
 * calling the app's callback in the order the real SDK does; an ad the user closes before its end
 * ({@link #closeBeforeEnd}) closes without a reward.
 */
public final class RewardedAd {
    static final int ERROR_CODE_AD_REUSED = 1;
    static final int ERROR_CODE_NOT_READY = 2;

    private boolean loaded;
    private boolean shown;
    /** The ad whose video is playing, and the end of that video. */
    private static RewardedAd playing;
    private RewardedAdCallback callback;
    private Runnable end;

    /**
     * The context and the ad unit id are ignored, whereas the real ad loads from the ad unit that
     * the id names.
     */
    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        // Loading never fails here: onRewardedAdFailedToLoad is never called, whereas the real SDK
        // reports load errors such as no fill through it.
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
        this.callback = callback;
        playing = this;
        end = () -> {
            playing = null;
            // The reward is fixed at type "Reward" and amount 1, whereas the real SDK gives the
            // type and amount set for the ad unit.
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
        };
        PlaceholderAds.answer(end);
    }

    /**
     * The user closes the playing ad before its video ends (only a test's own call does): it
     * closes without a reward.
     */
    public static void closeBeforeEnd() {
        RewardedAd ad = playing;
        if (ad == null) {
            return;
        }
        playing = null;
        PlaceholderAds.mainHandler().removeCallbacks(ad.end);
        ad.callback.onRewardedAdClosed();
    }
}
