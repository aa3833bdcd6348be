/*
 * Keeps the paused state of AdmobInterstitial.safeLoadAds, with label as its position and two
 * spilled fields for its locals, so that the method can resume where it stopped.
 */
package app.ads;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.ads.AdmobInterstitial", f = "AdmobInterstitial.kt", l = 96, m = "safeLoadAds")
public final class AdmobInterstitialContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public int label;
  public Object result;
  public Object spilledA;
  public Object spilledB;
  public final AdmobInterstitial interstitial;

  public AdmobInterstitialContinuation(AdmobInterstitial admobInterstitial, kotlin.coroutines.Continuation gVar) {
    super(gVar);
    this.interstitial = admobInterstitial;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Per Kotlin's continuation convention, the sign bit flags a resumed call before safeLoadAds
    // is re-entered.
    this.label |= Integer.MIN_VALUE;
    return this.interstitial.safeLoadAds(this);
  }
}
