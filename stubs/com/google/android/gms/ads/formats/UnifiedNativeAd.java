package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.PlaceholderAds;
import com.google.android.gms.ads.VideoController;

/**
 * Stand-in for the Google Mobile Ads SDK unified native ad (old v19 API). The stand-in ad service
 * hands out placeholder ads with plain headline, body and call-to-action text and a plain grey
 * main image; a tap on a registered asset view reports a click to the ad's listener.
 */
public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    private final AdListener adListener;
    private final VideoController videoController = new VideoController();
    private final MediaContent mediaContent = () -> new ColorDrawable(Color.LTGRAY);
    private boolean destroyed;

    protected UnifiedNativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public static UnifiedNativeAd placeholder(AdListener adListener) {
        return new UnifiedNativeAd(adListener);
    }

    public String getHeadline() {
        return destroyed ? null : PlaceholderAds.HEADLINE;
    }

    public String getBody() {
        return destroyed ? null : PlaceholderAds.BODY;
    }

    public String getCallToAction() {
        return destroyed ? null : PlaceholderAds.CALL_TO_ACTION;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void destroy() {
        destroyed = true;
    }

    void recordImpression() {
        if (!destroyed && adListener != null) {
            adListener.onAdImpression();
        }
    }

    void recordClick() {
        if (!destroyed && adListener != null) {
            adListener.onAdClicked();
            adListener.onAdOpened();
            adListener.onAdLeftApplication();
        }
    }
}
