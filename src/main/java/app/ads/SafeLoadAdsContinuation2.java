/*
 * Saved state for the suspending safeLoadAds of a native loader. The six Object slots, the raw
 * result and the label hold what that method needs between suspensions. Resuming stores the
 * incoming result and calls safeLoadAds again with this object.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.ads.HarbourNativeAd", f = "HarbourNativeAd.kt", l = {395, 418, 462, 484}, m = "safeLoadAds")
public final class SafeLoadAdsContinuation2 extends ContinuationImpl {
  public final NativeAdLoader ad;
  
  public Object state1;
  
  public Object state2;
  
  public Object state3;
  
  public Object state4;
  
  public Object state5;
  
  public Object state6;
  
  public Object rawResult;
  
  public int label;
  
  public SafeLoadAdsContinuation2(NativeAdLoader ad, Continuation completion) {
    super(completion);
    this.ad = ad;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.rawResult = result;
    // The label gets its top bit set before re-entering safeLoadAds, and rawResult holds the value
    // just resumed with.
    this.label |= Integer.MIN_VALUE;
    return this.ad.safeLoadAds(this);
  }
}
