package app.ads;

import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

import d2.v.b.j;

import java.util.ArrayList;

/**
 * Counterpart of PreloadReadyContinuation for PreloadListener2. Once both images are ready, it
 * records the cid, calls replaceAd and passes true to deferred.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.ads.HarbourInterstitial$preloadResource$2$onResourceReady$2", f = "HarbourInterstitial.kt", l = {}, m = "invokeSuspend")
public final class PreloadReadyContinuation2 extends d2.s.r.a.h implements d2.v.a.p {
  public e2.a.k0 scope;
  public final PreloadListener2 listener;

  // Same steps as k, run directly with a unit result rather than on an instance built by c.
  @Override
  public final Object g(Object obj, Object obj2) {
    d2.o unit = d2.o.a;
    d2.s.g gVar = (d2.s.g) obj2;
    j.e(gVar, "completion");
    PreloadListener2 listener = this.listener;
    gVar.getContext();
    e2.a.k0 coroutineScope = (e2.a.k0) obj;
    Boolean ready = Boolean.TRUE;
    CoroutineUtil.throwOnFailure(unit);
    HarbourAdEntity harbourAdEntity = listener.owner.entity;
    // With no entity, deferred still gets true, but nothing is recorded and replaceAd is not
    // called.
    if (harbourAdEntity != null) {
      ArrayList<Integer> loadCids = harbourAdEntity.getLoadCids();
      // A null loadCids list skips recording the cid, while replaceAd still runs.
      if (loadCids != null) {
        loadCids.add(Integer.valueOf(listener.creative.getCid()));
      }
      HarbourInterstitial interstitial = listener.owner;
      interstitial.repository.replaceAd(interstitial.type, harbourAdEntity);
      listener.deferred.c(ready);
    } else {
      listener.deferred.c(ready);
    }
    return unit;
  }

  public PreloadReadyContinuation2(PreloadListener2 preloadListener2, d2.s.g gVar) {
    super(2, gVar);
    this.listener = preloadListener2;
  }

  @Override
  public final Object k(Object obj) {
    CoroutineUtil.throwOnFailure(obj);
    HarbourAdEntity harbourAdEntity = this.listener.owner.entity;
    if (harbourAdEntity != null) {
      ArrayList<Integer> loadCids = harbourAdEntity.getLoadCids();
      if (loadCids != null) {
        loadCids.add(Integer.valueOf(this.listener.creative.getCid()));
      }
      HarbourInterstitial interstitial = this.listener.owner;
      interstitial.repository.replaceAd(interstitial.type, harbourAdEntity);
      this.listener.deferred.c(true);
    } else {
      this.listener.deferred.c(true);
    }
    return d2.o.a;
  }

  // Each start gets a fresh instance with the same listener and the given completion; obj becomes
  // scope.
  @Override
  public final d2.s.g<d2.o> c(Object obj, d2.s.g<?> gVar) {
    j.e(gVar, "completion");
    PreloadReadyContinuation2 preloadReadyContinuation2 = new PreloadReadyContinuation2(this.listener, gVar);
    preloadReadyContinuation2.scope = (e2.a.k0) obj;
    return (d2.s.g<d2.o>) (d2.s.g) preloadReadyContinuation2;
  }
}
