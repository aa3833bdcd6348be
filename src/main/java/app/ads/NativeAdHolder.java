/*
 * Receives the inflated native ad layout from AsyncLayoutInflater on the main thread. It then
 * passes the ad_root view, the ad, the position and the hideMedia setting to NativeAdBinder, which
 * puts the ad into the container.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.miderex.vpnmaster.R;

import app.ads.nativeview.NativeAdBinder;

public final class NativeAdHolder implements AsyncLayoutInflater.OnInflateFinishedListener {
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

    /**
     * The ad layout is inflated: bind the ad into it and put it into the container.
     */
    @Override
    public void onInflateFinished(View view, int resid, ViewGroup parent) {
        // The cast needs the layout's ad_root to be a UnifiedNativeAdView, or it throws
        // ClassCastException; a layout without that id yields null here.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_root);
        // The attach listener is read from the owner when inflation finishes, not when this holder
        // is built.
        NativeAdBinder.bindNativeAdView(position, container, adView, nativeAd, hideMedia, owner.getAttachListener());
    }
}
