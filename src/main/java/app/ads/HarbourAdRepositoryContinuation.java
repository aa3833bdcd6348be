/*
 * Saves the paused state of AdRepository.getHarbourAd, keeping one object and one int local in the
 * spilled fields, with label as the resume point.
 */
package app.ads;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.ads.HarbourAdRepository", f = "HarbourAdRepository.kt", l = 43, m = "getHarbourAd")
public final class HarbourAdRepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public int label;
  public Object result;
  public Object spilledObject;
  public int spilledInt;
  public final AdRepository repository;

  public HarbourAdRepositoryContinuation(AdRepository adRepository, kotlin.coroutines.Continuation gVar) {
    super(gVar);
    this.repository = adRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    // The sign bit flags this call as a resumption; 0 is passed for the int argument alongside
    // this continuation.
    return this.repository.getHarbourAd(0, this);
  }
}
