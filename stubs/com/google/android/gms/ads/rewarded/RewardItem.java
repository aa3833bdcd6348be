package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the Google Mobile Ads SDK reward item (old v19 API): the type and amount of the
 * reward the ad unit grants.
 */
public interface RewardItem {
    String getType();

    int getAmount();
}
