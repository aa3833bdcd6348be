/*
 * Coroutine body that shows the interstitial's ad, sets its closed flag to true and then calls
 * onAdReady on each listener returned by AdmobInterstitial.copyListeners. invokeSuspend runs these
 * steps after create has built a fresh instance bound to the same interstitial. invoke performs
 * the same steps inline without building an instance and does not use the scope it is given.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.ads.AdmobInterstitial$show$1", f = "AdmobInterstitial.kt", l = {}, m = "invokeSuspend")
public final class AdmobInterstitialShowContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public kotlinx.coroutines.CoroutineScope scope;
  public final AdmobInterstitial interstitial;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    kotlin.coroutines.Continuation gVar = (kotlin.coroutines.Continuation) obj2;
    Intrinsics.checkNotNullParameter(gVar, "completion");
    AdmobInterstitial interstitial = this.interstitial;
    gVar.getContext();
    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
    CoroutineUtils.throwOnFailure(unit);
    interstitial.ad.show();
    // closed becomes true as soon as show has been called, before any listener hears of it.
    interstitial.closed.getAndSet(true);
    Iterator iterator = AdmobInterstitial.copyListeners(interstitial).iterator();
    while (iterator.hasNext()) {
      ((AdListener2) iterator.next()).onAdReady();
    }
    return unit;
  }

  public AdmobInterstitialShowContinuation(AdmobInterstitial admobInterstitial, kotlin.coroutines.Continuation gVar) {
    super(2, gVar);
    this.interstitial = admobInterstitial;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineUtils.throwOnFailure(obj);
    this.interstitial.ad.show();
    this.interstitial.closed.getAndSet(true);
    // Listeners run in list order, on whatever dispatcher launched this body.
    for (AdListener2 onAdReady : (ArrayList<AdListener2>) AdmobInterstitial.copyListeners(this.interstitial)) {
      onAdReady.onAdReady();
    }
    return kotlin.Unit.INSTANCE;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> gVar) {
    Intrinsics.checkNotNullParameter(gVar, "completion");
    // Each launch gets its own instance with the given completion, while the captured interstitial
    // is shared.
    AdmobInterstitialShowContinuation admobInterstitialShowContinuation = new AdmobInterstitialShowContinuation(this.interstitial, gVar);
    admobInterstitialShowContinuation.scope = (kotlinx.coroutines.CoroutineScope) obj;
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) admobInterstitialShowContinuation;
  }
}
