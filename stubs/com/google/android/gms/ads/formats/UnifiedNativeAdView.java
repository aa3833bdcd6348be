package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK unified native ad view (old v19 API). It keeps the asset
 * views the app registers; once an ad is set, a tap on any of them reports a click to that ad.
 */
public final class UnifiedNativeAdView extends FrameLayout {
    private final List<View> assetViews = new ArrayList<>();
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void register(View view) {
        if (view != null && !assetViews.contains(view)) {
            assetViews.add(view);
        }
    }

    public void setHeadlineView(View view) {
        register(view);
    }

    public void setIconView(View view) {
        register(view);
    }

    public void setAdvertiserView(View view) {
        register(view);
    }

    public void setStarRatingView(View view) {
        register(view);
    }

    public void setBodyView(View view) {
        register(view);
    }

    public void setPriceView(View view) {
        register(view);
    }

    public void setStoreView(View view) {
        register(view);
    }

    public void setCallToActionView(View view) {
        register(view);
    }

    /**
     * Ignores the view here, unlike the SDK, which draws the AdChoices icon into it.
     */
    public void setAdChoicesView(AdChoicesView view) {
    }

    public void setMediaView(MediaView view) {
        register(view);
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        this.nativeAd = ad;
        for (View view : assetViews) {
            view.setOnClickListener(v -> {
                UnifiedNativeAd current = nativeAd;
                if (current != null) {
                    current.recordClick();
                }
            });
        }
        if (ad != null) {
            ad.recordImpression();
        }
    }
}
