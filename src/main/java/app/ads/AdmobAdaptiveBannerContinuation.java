package app.ads;

/**
 * State of a suspended safeLoadAds call on the banner: label, result and three spilled objects.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.ads.AdmobAdaptiveBannerAd", f = "AdmobAdaptiveBannerAd.kt", l = 121, m = "safeLoadAds")
public final class AdmobAdaptiveBannerContinuation extends d2.s.r.a.c {
  public int label;
  public Object result;
  public Object spilledA;
  public Object spilledB;
  public Object spilledC;
  public final AdmobAdaptiveBannerAd banner;

  public AdmobAdaptiveBannerContinuation(AdmobAdaptiveBannerAd admobAdaptiveBanner, d2.s.g gVar) {
    super(gVar);
    this.banner = admobAdaptiveBanner;
  }

  @Override
  public final Object k(Object obj) {
    this.result = obj;
    // Sets the top bit of label, keeping the lower bits, then re-enters safeLoadAds with null and
    // this object.
    this.label |= Integer.MIN_VALUE;
    return this.banner.safeLoadAds(null, this);
  }
}
