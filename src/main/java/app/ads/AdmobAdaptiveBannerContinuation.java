/*
 * Holds the paused progress of AdmobAdaptiveBanner.safeLoadAds. label tracks where it stopped,
 * result carries the resumed value, and the three spilled fields keep its locals across
 * suspension.
 */
package app.ads;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.ads.AdmobAdaptiveBannerAd", f = "AdmobAdaptiveBannerAd.kt", l = 121, m = "safeLoadAds")
public final class AdmobAdaptiveBannerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public int label;
  public Object result;
  public Object spilledA;
  public Object spilledB;
  public Object spilledC;
  public final AdmobAdaptiveBanner banner;

  public AdmobAdaptiveBannerContinuation(AdmobAdaptiveBanner admobAdaptiveBanner, kotlin.coroutines.Continuation gVar) {
    super(gVar);
    this.banner = admobAdaptiveBanner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // By Kotlin's continuation convention, the sign bit marks a resumption, so safeLoadAds picks
    // up this object instead of starting afresh.
    this.label |= Integer.MIN_VALUE;
    return this.banner.safeLoadAds(null, this);
  }
}
