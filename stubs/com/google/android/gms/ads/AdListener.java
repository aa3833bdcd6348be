package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK ad listener (old v19 API): every event is a no-op unless
 * the app overrides it.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
