package app.ads;

import d2.v.b.j;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates one ad for adSlot and queues it, but only when the slot entry exists and its lock object
 * reports d() as true.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.ads.AdsRepository$preloadBannerAds$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class PreloadBannerAdsContinuation extends d2.s.r.a.h implements d2.v.a.p {
  public e2.a.k0 scope;
  public final int adSlot;
  public final AdsRepository repository;
  public final String placementId;
  public final AdListenerAdapter listener;

  // Builds a fresh instance through c and runs it with a unit result.
  @Override
  public final Object g(Object obj, Object obj2) {
    return ((PreloadBannerAdsContinuation) (Object) c(obj, (d2.s.g) obj2)).k(d2.o.a);
  }

  public PreloadBannerAdsContinuation(AdsRepository adsRepository, int i, String str, AdListenerAdapter adListenerAdapter, d2.s.g gVar) {
    super(2, gVar);
    this.repository = adsRepository;
    this.adSlot = i;
    this.placementId = str;
    this.listener = adListenerAdapter;
  }

  @Override
  public final Object k(Object obj) {
    CoroutineUtil.throwOnFailure(obj);
    ConcurrentHashMap<Integer, d2.k<e2.a.j3.j, ArrayBlockingQueue<AdItem>, AtomicInteger>> concurrentHashMap = this.repository.adQueues;
    int i = this.adSlot;
    Integer num = new Integer(i);
    d2.k<e2.a.j3.j, ArrayBlockingQueue<AdItem>, AtomicInteger> kVar = concurrentHashMap.get(num);
    // If there is no slot entry or no lock object, no ad is created.
    if (!(kVar == null || kVar.a == null)) {
      e2.a.j3.j jVar = (e2.a.j3.j) kVar.a;
      if (((e2.a.j3.k) jVar).d()) {
        // AdLoadCallback holds this instance, so its callbacks use the same repository and adSlot.
        AdItem createAd = AdFactory.instance.createAd(this.adSlot, this.placementId, new AdLoadCallback(this));
        AdListenerAdapter adListenerAdapter = this.listener;
        if (adListenerAdapter != null) {
          createAd.addListener(adListenerAdapter);
        }
        ConcurrentHashMap<Integer, d2.k<e2.a.j3.j, ArrayBlockingQueue<AdItem>, AtomicInteger>> concurrentHashMap2 = this.repository.adQueues;
        int i2 = this.adSlot;
        // The slot entry is read again. offer returns false on a full ArrayBlockingQueue, and the
        // ad is then dropped silently.
        d2.k<e2.a.j3.j, ArrayBlockingQueue<AdItem>, AtomicInteger> kVar2 = concurrentHashMap2.get(new Integer(i2));
        if (kVar2 != null && kVar2.b != null) {
          ((ArrayBlockingQueue) kVar2.b).offer(createAd);
        }
      }
    }
    return d2.o.a;
  }

  @Override
  public final d2.s.g<d2.o> c(Object obj, d2.s.g<?> gVar) {
    j.e(gVar, "completion");
    PreloadBannerAdsContinuation preloadBannerAdsContinuation = new PreloadBannerAdsContinuation(this.repository, this.adSlot, this.placementId, this.listener, gVar);
    preloadBannerAdsContinuation.scope = (e2.a.k0) obj;
    return (d2.s.g<d2.o>) (d2.s.g) preloadBannerAdsContinuation;
  }
}
