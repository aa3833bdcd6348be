/*
 * Runs on the IO dispatcher once PreloadListener2 has counted two successful image loads. It adds
 * the creative's cid to the owner entity's loadCids when both exist, passes the entity to the
 * repository's replaceAd for the interstitial's type, and then offers true on the deferred
 * channel. A missing entity skips the bookkeeping but still sends true. invoke executes the same
 * steps directly, without create, and does not use its scope argument.
 */
package app.ads;

import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.ads.HarbourInterstitial$preloadResource$2$onResourceReady$2", f = "HarbourInterstitial.kt", l = {}, m = "invokeSuspend")
public final class PreloadReadyContinuation2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public kotlinx.coroutines.CoroutineScope scope;
  public final PreloadListener2 listener;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    kotlin.coroutines.Continuation gVar = (kotlin.coroutines.Continuation) obj2;
    Intrinsics.checkNotNullParameter(gVar, "completion");
    PreloadListener2 listener = this.listener;
    gVar.getContext();
    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
    Boolean ready = Boolean.TRUE;
    CoroutineUtils.throwOnFailure(unit);
    HarbourAdEntity harbourAdEntity = listener.owner.entity;
    if (harbourAdEntity != null) {
      ArrayList<Integer> loadCids = harbourAdEntity.getLoadCids();
      if (loadCids != null) {
        loadCids.add(Integer.valueOf(listener.creative.getCid()));
      }
      HarbourInterstitial interstitial = listener.owner;
      interstitial.repository.replaceAd(interstitial.type, harbourAdEntity);
      listener.deferred.offer(ready);
    } else {
      listener.deferred.offer(ready);
    }
    return unit;
  }

  public PreloadReadyContinuation2(PreloadListener2 preloadListener2, kotlin.coroutines.Continuation gVar) {
    super(2, gVar);
    this.listener = preloadListener2;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineUtils.throwOnFailure(obj);
    HarbourAdEntity harbourAdEntity = this.listener.owner.entity;
    if (harbourAdEntity != null) {
      ArrayList<Integer> loadCids = harbourAdEntity.getLoadCids();
      if (loadCids != null) {
        // Appending before replaceAd means the entity handed over already lists this creative's
        // cid.
        loadCids.add(Integer.valueOf(this.listener.creative.getCid()));
      }
      HarbourInterstitial interstitial = this.listener.owner;
      interstitial.repository.replaceAd(interstitial.type, harbourAdEntity);
      // The true signal follows replaceAd, so anything reacting to it comes after the entity was
      // passed on.
      this.listener.deferred.offer(true);
    } else {
      this.listener.deferred.offer(true);
    }
    return kotlin.Unit.INSTANCE;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> gVar) {
    Intrinsics.checkNotNullParameter(gVar, "completion");
    // Every launch gets a fresh instance tied to the same PreloadListener2.
    PreloadReadyContinuation2 preloadReadyContinuation2 = new PreloadReadyContinuation2(this.listener, gVar);
    preloadReadyContinuation2.scope = (kotlinx.coroutines.CoroutineScope) obj;
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) preloadReadyContinuation2;
  }
}
