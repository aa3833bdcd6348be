/*
 * Builds a concrete ad object from an integer ad type and attaches the caller's listener to it
 * before returning it. Types 11, 12 and 19 give an interstitial, 16 an adaptive banner, 13, 14 and
 * 17 a native ad, and 15 a rewarded wrapper. Type 202 gives a native loader and 203 a slot
 * interstitial, and these last two are built without the ad id. The single shared instance holds
 * no state.
 */
package app.ads;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AdFactory {
  public static final AdFactory instance = new AdFactory();
  
  /**
   * adId must be non-null even for types 202 and 203, which never use it. For example,
   * createAd(16, id, l) returns a new adaptive banner that already holds l as a listener.
   */
  public final AdItem createAd(int adType, String adId, AdListener2 listener) {
    Intrinsics.checkNotNullParameter(adId, "adId");
    AdItem adItem;
    if (adType == 11 || adType == 19 || adType == 12) {
      AdmobInterstitial interstitial = new AdmobInterstitial(adType, adId);
      adItem = interstitial;
      interstitial.addListener(listener);
    } else if (adType == 16) {
      AdmobAdaptiveBanner banner = new AdmobAdaptiveBanner(adType, adId);
      adItem = banner;
      banner.addListener(listener);
    } else if (adType == 13 || adType == 14 || adType == 17) {
      AdmobNativeAd nativeAd = new AdmobNativeAd(adType, adId);
      adItem = nativeAd;
      nativeAd.addListener(listener);
    } else if (adType == 15) {
      RewardedAdWrapper rewarded = new RewardedAdWrapper(adType, adId);
      adItem = rewarded;
      rewarded.addListener(listener);
    } else {
      AdsRepository.Companion companion = AdsRepository.Companion;
      ArrayList<Integer> priorityAdIds = AdsRepository.priorityAdIds;
      if (adType == 202) {
        NativeAdLoader nativeAdLoader = new NativeAdLoader(adType);
        adItem = nativeAdLoader;
        nativeAdLoader.addListener(listener);
      } else {
        // Any type outside the listed values ends here with IllegalArgumentException, so the
        // method never returns null.
        if (adType != 203) {
          throw new IllegalArgumentException("Can not find type=" + adType + " ad's request, if it's a new type please add this type of request in MyAdRequest.class by your own!");
        } 
        HarbourInterstitial interstitialSlot = new HarbourInterstitial(adType);
        adItem = interstitialSlot;
        interstitialSlot.addListener(listener);
      } 
    } 
    return adItem;
  }
}
