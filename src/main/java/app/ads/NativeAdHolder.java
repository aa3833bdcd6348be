package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Carries a native ad with its owner, target container, position and whether to hide media, all
 * fixed at construction.
 */
public final class NativeAdHolder {
    public final ViewGroup container;
    public final boolean hideMedia;
    public final UnifiedNativeAd nativeAd;
    public final AdmobNativeAd owner;
    public final int position;

    public NativeAdHolder(UnifiedNativeAd unifiedNativeAd, AdmobNativeAd admobNativeAd, boolean flag, ViewGroup viewGroup, int position, boolean hideMedia) {
        this.nativeAd = unifiedNativeAd;
        this.owner = admobNativeAd;
        this.container = viewGroup;
        this.position = position;
        this.hideMedia = hideMedia;
    }
}
