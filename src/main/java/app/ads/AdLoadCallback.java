package app.ads;

import app.datasource.ServerPrefs;
import app.datasource.firebase.FirebaseRepository;

import d2.v.b.j;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Callbacks for one ad created by PreloadBannerAdsContinuation. Every queue lookup uses that
 * continuation's adSlot and repository.
 */
public final class AdLoadCallback implements AdListener2 {
  public final PreloadBannerAdsContinuation outer;

  public AdLoadCallback(PreloadBannerAdsContinuation preloadBannerAdsContinuation) {
    this.outer = preloadBannerAdsContinuation;
  }

  @Override
  public void onAdLoaded(AdItem adItem) {
    j.e(adItem, "self");
    // A loaded ad is removed from its slot's queue. If the slot has no entry or no queue, removal
    // is skipped.
    d2.k<e2.a.j3.j, ArrayBlockingQueue<AdItem>, AtomicInteger> kVar = this.outer.repository.adQueues.get(this.outer.adSlot);
    if (kVar != null) {
      ArrayBlockingQueue<AdItem> arrayBlockingQueue = kVar.b;
      if (arrayBlockingQueue != null) {
        arrayBlockingQueue.remove(adItem);
      }
    }
    AdsRepository.increaseConsumable(this.outer.repository);
  }

  @Override
  public void onAdReady() {
  }

  @Override
  public void onAdShown(AdItem adItem) {
    j.e(adItem, "self");
    d2.k<e2.a.j3.j, ArrayBlockingQueue<AdItem>, AtomicInteger> kVar = this.outer.repository.adQueues.get(this.outer.adSlot);
    // After a show, the slot's counter is reset to 0, and a new preload starts.
    if (!(kVar == null || kVar.c == null)) {
      kVar.c.getAndSet(0);
    }
    this.outer.repository.preload();
    AdsRepository.increaseConsumable(this.outer.repository);
    AdsRepository.resetFiveCounter(this.outer.repository, this.outer.adSlot);
  }

  @Override
  public void onDismiss() {
    AdsRepository.scheduleLoadDefault(this.outer.repository, 0, 0L, 3);
    d2.k<e2.a.j3.j, ArrayBlockingQueue<AdItem>, AtomicInteger> kVar = this.outer.repository.adQueues.get(this.outer.adSlot);
    if (!(kVar == null || kVar.c == null)) {
      kVar.c.getAndSet(0);
    }
    d2.k<e2.a.j3.j, ArrayBlockingQueue<AdItem>, AtomicInteger> kVar2 = this.outer.repository.adQueues.get(this.outer.adSlot);
    // tryLock receives null when the slot has no entry.
    this.outer.repository.tryLock(kVar2 != null ? (e2.a.j3.j) kVar2.a : null);
  }

  @Override
  public void onLoadStateChanged(int i) {
    AdsRepository.trackScene(this.outer.repository, i);
    // Every state change reschedules this slot after the Firebase load delay, before the retry
    // decision below.
    this.outer.repository.scheduleLoad(this.outer.adSlot, FirebaseRepository.getInstance().getLoadDelay());
    d2.k<e2.a.j3.j, ArrayBlockingQueue<AdItem>, AtomicInteger> kVar = this.outer.repository.adQueues.get(this.outer.adSlot);
    this.outer.repository.tryLock(kVar != null ? (e2.a.j3.j) kVar.a : null);
    AdsRepository adsRepository = this.outer.repository;
    // Retry unless five failures were counted or the state is 3, 6 or 7
    boolean z = false;
    if (adsRepository.fiveCounter.get() < 5) {
      if (!(i == 3 || i == 6 || i == 7)) {
        z = true;
      }
    }
    if (z) {
      AdsRepository.addSceneCount(adsRepository, this.outer.adSlot, 0, 2);
    } else {
      // When retries stop, addCount receives the server-set AdMob error maximum for this slot.
      this.outer.repository.addCount(this.outer.adSlot, ServerPrefs.instance.getAdMobErrorMax());
    }
    AdsRepositoryCompanion adsRepositoryCompanion = AdsRepository.Companion;
    String str = AdsRepository.TAG;
  }
}
