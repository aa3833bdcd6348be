/*
 * Saves the paused state of HarbourInterstitial.safeLoadAds, which can suspend at several points.
 * label records which point was reached, and six spilled fields keep the locals alive between
 * them.
 */
package app.ads;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.ads.HarbourInterstitial", f = "HarbourInterstitial.kt", l = {241, 264, 308, 332}, m = "safeLoadAds")
public final class HarbourInterstitialContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public int label;
  public Object result;
  public Object spilledA;
  public Object spilledB;
  public Object spilledC;
  public Object spilledD;
  public Object spilledE;
  public Object spilledF;
  public final HarbourInterstitial interstitial;

  public HarbourInterstitialContinuation(HarbourInterstitial harbourInterstitial, kotlin.coroutines.Continuation gVar) {
    super(gVar);
    this.interstitial = harbourInterstitial;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit before re-entry tells safeLoadAds to resume from label rather than
    // start over.
    this.label |= Integer.MIN_VALUE;
    return this.interstitial.safeLoadAds(this);
  }
}
