/*
 * Coroutine body that takes any available ad from the repository through a shared holder,
 * registers the listener, shows the ad, reports the attempt to analytics and, if an ad was found,
 * resets the repository's load flag. Its fields carry the repository, holder, listener and ad type
 * captured when the task was built. create clones these into a new instance for a scope, and
 * invoke runs the clone's body at once.
 */
package app.ads;

import app.analysis.AnalysisRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.ads.AdsRepository$showConnectDisconnectInterstitialAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class ConnectDisconnectInterstitialTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;

  public final AdsRepository repository;

  public final Ref.ObjectRef<AdItem> adRef;

  public final AdListenerAdapter listener;

  public final int adType;

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineUtils.throwOnFailure(result);
    // Both flags passed to pickAnyAd are true. A null result leaves the holder empty, and each
    // step below then does nothing except the logging.
    this.adRef.element = AdsRepository.access$pickAnyAd(this.repository, true, true);
    AdItem adItem = (AdItem)this.adRef.element;
    if (adItem != null) {
      // Registering the listener first lets it observe events that show triggers.
      adItem.addListener(this.listener);
    } 
    AdItem safeAd = (AdItem)this.adRef.element;
    if (safeAd != null) {
      CoroutineUtils.show$default(safeAd, null, this.adType, null, null, false, false, 61, null);
    } 
    AnalysisRepository noInstance = AnalysisRepository.NO_INSTANCE;
    AnalysisRepository analysisRepository = AnalysisRepository.getInstance();
    int adType2 = this.adType;
    AdItem adItem2 = (AdItem)this.adRef.element;
    // Fallbacks for the analytics call are provider -1, a null country and scene 1. An ad with
    // provider 3 and scene 2 would log (adType, 3, its country, 2).
    Integer provider = (adItem2 != null) ? Integer.valueOf(adItem2.getProvider()) : null;
    int providerId = (provider != null) ? provider.intValue() : -1;
    AdItem adItem1 = (AdItem)this.adRef.element;
    String str = (adItem1 != null) ? adItem1.getCountryCode() : null;
    adItem2 = (AdItem)this.adRef.element;
    Integer scene = (adItem2 != null) ? Integer.valueOf(adItem2.getScene()) : null;
    analysisRepository.logDetails(adType2, providerId, str, (scene != null) ? scene.intValue() : 1);
    // compareAndSet(true, false) clears the flag only when it is currently true, and it is only
    // attempted after a successful pick, so a failed pick keeps the repository's request to load.
    if ((AdItem)this.adRef.element != null)
      this.repository.shouldLoad.compareAndSet(true, false); 
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    ConnectDisconnectInterstitialTask connectDisconnectInterstitialTask = new ConnectDisconnectInterstitialTask(this.repository, this.adRef, this.listener, this.adType, (Continuation)completion);
    connectDisconnectInterstitialTask.scope = (CoroutineScope)value;
    return (Continuation<Unit>)(Continuation)connectDisconnectInterstitialTask;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // The fresh instance shares the captured holder and listener, so the result written to the
    // holder is visible to the caller. The body's own return value is discarded.
    ConnectDisconnectInterstitialTask task = (ConnectDisconnectInterstitialTask)(Object)create(value, (Continuation)completion);
    Unit unit = Unit.INSTANCE;
    task.invokeSuspend(unit);
    return unit;
  }

  public ConnectDisconnectInterstitialTask(AdsRepository repository, Ref.ObjectRef<AdItem> adRef, AdListenerAdapter listener, int adType, Continuation completion) {
    super(2, completion);
    this.repository = repository;
    this.adRef = adRef;
    this.listener = listener;
    this.adType = adType;
  }
}
