/*
 * Relays the events of one ad created by PreloadBannerAdsContinuation into AdsRepository's
 * per-slot state, reached through outer's repository and adSlot. Each slot maps in adQueues to a
 * Triple of a semaphore, a queue of ads and an AtomicInteger counter, and every lookup tolerates a
 * missing entry or component. A finished load drops the ad from the slot queue, and showing or
 * dismissing zeroes the counter. Dismissal and load-state changes pass the slot semaphore to
 * tryLock, and a load-state change also reschedules the slot and updates its counts.
 */
package app.ads;

import app.datasource.ServerPrefs;
import app.datasource.firebase.FirebaseRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdLoadCallback implements AdListener2 {
  /**
   * The preload coroutine that created the ad; its repository and adSlot select the slot that
   * every callback updates.
   */
  public final PreloadBannerAdsContinuation outer;

  public AdLoadCallback(PreloadBannerAdsContinuation preloadBannerAdsContinuation) {
    this.outer = preloadBannerAdsContinuation;
  }

  @Override
  public void onAdLoaded(AdItem adItem) {
    Intrinsics.checkNotNullParameter(adItem, "self");
    kotlin.Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> kVar = this.outer.repository.adQueues.get(this.outer.adSlot);
    if (kVar != null) {
      ArrayBlockingQueue<AdItem> arrayBlockingQueue = kVar.getSecond();
      if (arrayBlockingQueue != null) {
        // Removal matches by equals, so only this item leaves the queue; an ad that is no longer
        // queued leaves the queue unchanged.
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
    Intrinsics.checkNotNullParameter(adItem, "self");
    kotlin.Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> kVar = this.outer.repository.adQueues.get(this.outer.adSlot);
    if (!(kVar == null || kVar.getThird() == null)) {
      // getAndSet writes zero and discards the old value; onDismiss clears the counter the same
      // way.
      kVar.getThird().getAndSet(0);
    }
    this.outer.repository.preload();
    AdsRepository.increaseConsumable(this.outer.repository);
    AdsRepository.resetFiveCounter(this.outer.repository, this.outer.adSlot);
  }

  @Override
  public void onDismiss() {
    // Loading is scheduled before the counter reset and the tryLock call below.
    AdsRepository.scheduleLoadDefault(this.outer.repository, 0, 0L, 3);
    kotlin.Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> kVar = this.outer.repository.adQueues.get(this.outer.adSlot);
    if (!(kVar == null || kVar.getThird() == null)) {
      kVar.getThird().getAndSet(0);
    }
    kotlin.Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> kVar2 = this.outer.repository.adQueues.get(this.outer.adSlot);
    // The map is read again rather than reusing kVar; if the slot has no entry, tryLock receives
    // null.
    this.outer.repository.tryLock(kVar2 != null ? (kotlinx.coroutines.sync.Semaphore) kVar2.getFirst() : null);
  }

  @Override
  public void onLoadStateChanged(int i) {
    AdsRepository.trackScene(this.outer.repository, i);
    this.outer.repository.scheduleLoad(this.outer.adSlot, FirebaseRepository.getInstance().getLoadDelay());
    kotlin.Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> kVar = this.outer.repository.adQueues.get(this.outer.adSlot);
    this.outer.repository.tryLock(kVar != null ? (kotlinx.coroutines.sync.Semaphore) kVar.getFirst() : null);
    AdsRepository adsRepository = this.outer.repository;
    // Retry unless five failures were counted or the state is 3, 6 or 7
    boolean z = false;
    if (adsRepository.fiveCounter.get() < 5) {
      if (!(i == 3 || i == 6 || i == 7)) {
        z = true;
      }
    }
    if (z) {
      // For example, fiveCounter 2 with state 4 takes this branch, while fiveCounter 5, or state 6
      // with any count, goes to addCount with the server-provided error maximum.
      AdsRepository.addSceneCount(adsRepository, this.outer.adSlot, 0, 2);
    } else {
      this.outer.repository.addCount(this.outer.adSlot, ServerPrefs.instance.getAdMobErrorMax());
    }
    AdsRepositoryCompanion adsRepositoryCompanion = AdsRepository.Companion;
    String str = AdsRepository.TAG;
  }
}
