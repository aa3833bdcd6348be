/*
 * Saved state for the suspending startLoadInterstitialAdsUntil of the repository. It keeps Object,
 * long and int slots plus the raw result and a label across its suspensions. Resuming records the
 * result and calls the method again with this object.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.ads.AdsRepository", f = "AdsRepository.kt", l = {1642, 1664, 1675, 1680}, m = "startLoadInterstitialAdsUntil")
public final class StartLoadInterstitialContinuation extends ContinuationImpl {
  public final AdsRepository repository;
  
  public Object state1;
  
  public Object state2;
  
  public Object state3;
  
  public Object state4;
  
  public Object state5;
  
  public Object state6;
  
  public long longState1;
  
  public long longState2;
  
  public int intState1;
  
  public int intState2;
  
  public int intState3;
  
  public Object rawResult;
  
  public int label;
  
  public StartLoadInterstitialContinuation(AdsRepository repository, Continuation completion) {
    super(completion);
    this.repository = repository;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.rawResult = result;
    // The top bit of label is set before re-entry.
    this.label |= Integer.MIN_VALUE;
    // The long argument is passed as 0; the values in use when resuming come from the fields of
    // this object.
    return this.repository.startLoadInterstitialAdsUntil(0L, this);
  }
}
