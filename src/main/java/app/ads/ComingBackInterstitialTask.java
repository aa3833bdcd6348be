/*
 * Coroutine body that picks any available ad from the repository, attaches the given listener,
 * shows the ad, logs the attempt and then clears the repository's load flag. The picked ad is
 * stored in a shared object holder, so the listener and any other holder of the same reference can
 * reach that ad later. create copies the captured repository, holder, listener and type into a
 * fresh instance bound to the given scope. invoke builds that instance and runs its body straight
 * away.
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

@DebugMetadata(c = "com.miderex.vpnmaster.ads.AdsRepository$showComingBackInterstitialAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class ComingBackInterstitialTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;

  public final AdsRepository repository;

  public final Ref.ObjectRef<AdItem> adRef;

  public final AdListenerAdapter listener;

  public final int adType;

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineUtils.throwOnFailure(result);
    // pickAnyAd is called with both flags set to true. Its result may be null, so every later step
    // reads the holder again and checks it for null before using it.
    this.adRef.element = AdsRepository.access$pickAnyAd(this.repository, true, true);
    AdItem adItem = (AdItem)this.adRef.element;
    if (adItem != null) {
      // The listener is attached before show so that it can receive callbacks raised while the ad
      // is being shown.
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
    // Missing values fall back before logging: the provider becomes -1, the country stays null and
    // the scene becomes 1. For example, with no ad picked the log call receives (adType, -1, null,
    // 1).
    Integer provider = (adItem2 != null) ? Integer.valueOf(adItem2.getProvider()) : null;
    int providerId = (provider != null) ? provider.intValue() : -1;
    AdItem adItem1 = (AdItem)this.adRef.element;
    String str = (adItem1 != null) ? adItem1.getCountryCode() : null;
    adItem2 = (AdItem)this.adRef.element;
    Integer scene = (adItem2 != null) ? Integer.valueOf(adItem2.getScene()) : null;
    analysisRepository.logDetails(adType2, providerId, str, (scene != null) ? scene.intValue() : 1);
    // The flag changes from true to false only when an ad was actually picked. With no ad, or if
    // the flag is already false, it is left as it is.
    if ((AdItem)this.adRef.element != null)
      this.repository.shouldLoad.compareAndSet(true, false); 
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    ComingBackInterstitialTask comingBackInterstitialTask = new ComingBackInterstitialTask(this.repository, this.adRef, this.listener, this.adType, (Continuation)completion);
    comingBackInterstitialTask.scope = (CoroutineScope)value;
    return (Continuation<Unit>)(Continuation)comingBackInterstitialTask;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // Each call builds its own instance, so the holder and listener are shared while the scope is
    // per call. The body's result is dropped and Unit is returned.
    ComingBackInterstitialTask task = (ComingBackInterstitialTask)(Object)create(value, (Continuation)completion);
    Unit unit = Unit.INSTANCE;
    task.invokeSuspend(unit);
    return unit;
  }

  public ComingBackInterstitialTask(AdsRepository repository, Ref.ObjectRef<AdItem> adRef, AdListenerAdapter listener, int adType, Continuation completion) {
    super(2, completion);
    this.repository = repository;
    this.adRef = adRef;
    this.listener = listener;
    this.adType = adType;
  }
}
