/*
 * Coroutine that preloads at most one ad for a slot. It looks up the slot's Triple in the
 * repository's adQueues and takes a permit from its semaphore without suspending. Only when it
 * gets a permit does it ask AdFactory for an ad, attach the optional listener and offer the ad to
 * the slot queue. The ad reports back through an AdLoadCallback bound to this instance. If the
 * slot has no entry or no permit is free, the run does nothing.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.ads.AdsRepository$preloadBannerAds$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class PreloadBannerAdsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public kotlinx.coroutines.CoroutineScope scope;
  public final int adSlot;
  public final AdsRepository repository;
  public final String placementId;
  // Optional extra listener; when it is null, the ad gets only its AdLoadCallback.
  public final AdListenerAdapter listener;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Each call builds a fresh instance through create and runs it at once, with Unit as the
    // resume value.
    return ((PreloadBannerAdsContinuation) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  public PreloadBannerAdsContinuation(AdsRepository adsRepository, int i, String str, AdListenerAdapter adListenerAdapter, kotlin.coroutines.Continuation gVar) {
    super(2, gVar);
    this.repository = adsRepository;
    this.adSlot = i;
    this.placementId = str;
    this.listener = adListenerAdapter;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineUtils.throwOnFailure(obj);
    ConcurrentHashMap<Integer, kotlin.Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger>> concurrentHashMap = this.repository.adQueues;
    int i = this.adSlot;
    Integer num = new Integer(i);
    kotlin.Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> kVar = concurrentHashMap.get(num);
    if (!(kVar == null || kVar.getFirst() == null)) {
      kotlinx.coroutines.sync.Semaphore jVar = (kotlinx.coroutines.sync.Semaphore) kVar.getFirst();
      // tryAcquire returns false at once when no permit is free, so a slot with all permits taken
      // skips this preload instead of waiting. This method never releases the permit.
      if (((kotlinx.coroutines.sync.Semaphore) jVar).tryAcquire()) {
        AdItem createAd = AdFactory.instance.createAd(this.adSlot, this.placementId, new AdLoadCallback(this));
        AdListenerAdapter adListenerAdapter = this.listener;
        if (adListenerAdapter != null) {
          createAd.addListener(adListenerAdapter);
        }
        ConcurrentHashMap<Integer, kotlin.Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger>> concurrentHashMap2 = this.repository.adQueues;
        int i2 = this.adSlot;
        // The map is read again; if the entry has gone by now, the created ad is not queued.
        kotlin.Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> kVar2 = concurrentHashMap2.get(new Integer(i2));
        // ArrayBlockingQueue.offer returns false without blocking when the queue is full, which
        // leaves the ad out of the queue.
        if (kVar2 != null && kVar2.getSecond() != null) {
          ((ArrayBlockingQueue) kVar2.getSecond()).offer(createAd);
        }
      }
    }
    return kotlin.Unit.INSTANCE;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> gVar) {
    Intrinsics.checkNotNullParameter(gVar, "completion");
    PreloadBannerAdsContinuation preloadBannerAdsContinuation = new PreloadBannerAdsContinuation(this.repository, this.adSlot, this.placementId, this.listener, gVar);
    preloadBannerAdsContinuation.scope = (kotlinx.coroutines.CoroutineScope) obj;
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) preloadBannerAdsContinuation;
  }
}
