package app.ads;

import d2.v.b.j;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shows the AdMob interstitial, sets closed, then calls onAdReady on each listener returned by
 * copyListeners.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.ads.AdmobInterstitial$show$1", f = "AdmobInterstitial.kt", l = {}, m = "invokeSuspend")
public final class AdmobInterstitialShowContinuation extends d2.s.r.a.h implements d2.v.a.p {
  public e2.a.k0 scope;
  public final AdmobInterstitial interstitial;

  // Same steps as k, run directly with a unit result rather than on an instance built by c.
  @Override
  public final Object g(Object obj, Object obj2) {
    d2.o unit = d2.o.a;
    d2.s.g gVar = (d2.s.g) obj2;
    j.e(gVar, "completion");
    AdmobInterstitial interstitial = this.interstitial;
    gVar.getContext();
    e2.a.k0 coroutineScope = (e2.a.k0) obj;
    CoroutineUtil.throwOnFailure(unit);
    interstitial.ad.show();
    // closed becomes true right after show() returns, whatever its previous value; listeners are
    // called only after that.
    interstitial.closed.getAndSet(true);
    Iterator iterator = AdmobInterstitial.copyListeners(interstitial).iterator();
    while (iterator.hasNext()) {
      ((AdListener2) iterator.next()).onAdReady();
    }
    return unit;
  }

  public AdmobInterstitialShowContinuation(AdmobInterstitial admobInterstitial, d2.s.g gVar) {
    super(2, gVar);
    this.interstitial = admobInterstitial;
  }

  @Override
  public final Object k(Object obj) {
    CoroutineUtil.throwOnFailure(obj);
    this.interstitial.ad.show();
    this.interstitial.closed.getAndSet(true);
    for (AdListener2 onAdReady : (ArrayList<AdListener2>) AdmobInterstitial.copyListeners(this.interstitial)) {
      onAdReady.onAdReady();
    }
    return d2.o.a;
  }

  @Override
  public final d2.s.g<d2.o> c(Object obj, d2.s.g<?> gVar) {
    j.e(gVar, "completion");
    AdmobInterstitialShowContinuation admobInterstitialShowContinuation = new AdmobInterstitialShowContinuation(this.interstitial, gVar);
    admobInterstitialShowContinuation.scope = (e2.a.k0) obj;
    return (d2.s.g<d2.o>) (d2.s.g) admobInterstitialShowContinuation;
  }
}
