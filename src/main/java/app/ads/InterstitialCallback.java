/*
 * Handles lifecycle events of an ad item for one placement by updating the shared AdsRepository.
 * For each placement, adQueues holds a triple of semaphore, pending queue and counter. A load
 * removes the item from the queue, and a show resets the counter. A dismiss or a load-state change
 * calls tryLock on the semaphore. A load-state change also schedules a retry after the Firebase
 * error delay and adds a count whose size depends on the code. The placement entry is looked up
 * again on every call, and a missing entry is skipped.
 */
package app.ads;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.datasource.ServerPrefs;
import app.datasource.firebase.FirebaseRepository;
import kotlin.Triple;

public final class InterstitialCallback implements AdListener2 {
    public final int placementId;
    public final AdsRepository repository;

    public InterstitialCallback(AdsRepository adsRepository, int placementId) {
        this.repository = adsRepository;
        this.placementId = placementId;
    }

    @Override
    public void onAdLoaded(AdItem adItem) {
        // The triple holds the Semaphore first, the queue of pending items second and an
        // AtomicInteger third; with no entry for the placement, nothing is removed.
        Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry = this.repository.adQueues.get(this.placementId);
        ArrayBlockingQueue arrayBlockingQueue = queueEntry != null ? (ArrayBlockingQueue) queueEntry.getSecond() : null;
        if (arrayBlockingQueue != null) {
            // NativeAdListener also calls onAdLoaded after a failed load, so the item leaves its
            // bounded queue whether or not the load worked.
            arrayBlockingQueue.remove(adItem);
        }
        AdsRepository.increaseConsumable(this.repository);
        AdsRepository.Companion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
    }

    @Override
    public void onAdShown(AdItem adItem) {
        Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry = this.repository.adQueues.get(this.placementId);
        AtomicInteger atomicInteger = queueEntry != null ? (AtomicInteger) queueEntry.getThird() : null;
        if (atomicInteger != null) {
            // RewardedLifecycleListener increments this same third element on each load; a show
            // puts it back to zero.
            atomicInteger.set(0);
        }
        AdsRepository.increaseConsumable(this.repository);
        AdsRepository.resetFiveCounter(this.repository, this.placementId);
    }

    @Override
    public void onDismiss() {
        AdsRepository.updateState$default(this.repository, 0, 0L, 3);
        AdsRepository adsRepository = this.repository;
        Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry = adsRepository.adQueues.get(this.placementId);
        adsRepository.tryLock(queueEntry != null ? (kotlinx.coroutines.sync.Semaphore) queueEntry.getFirst() : null);
        // This only flips false to true and leaves a true value alone; ShowAppStartTask flips it
        // back to false once it picks an ad.
        this.repository.shouldLoad.compareAndSet(false, true);
        AdsRepository.Companion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        this.repository.rotatePriority(0);
    }

    @Override
    public void onAdReady() {
        AdsRepository.Companion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
    }

    @Override
    public void onLoadStateChanged(int i) {
        AdsRepository.trackScene(this.repository, i);
        AdsRepository adsRepository = this.repository;
        int placementId = this.placementId;
        FirebaseRepository nullInstance = FirebaseRepository.NULL_INSTANCE;
        // The retry is scheduled before the semaphore is touched, using the admob error delay from
        // the FirebaseRepository instance.
        adsRepository.scheduleLoad(placementId, FirebaseRepository.getInstance().getAdmobErrorDelay());
        AdsRepository adsRepository2 = this.repository;
        Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry = adsRepository2.adQueues.get(this.placementId);
        adsRepository2.tryLock(queueEntry != null ? (kotlinx.coroutines.sync.Semaphore) queueEntry.getFirst() : null);
        // codes 3, 6 and 7, or a counter of 5 or more, use the configured error maximum
        if (this.repository.fiveCounter.get() < 5 && i != 3 && i != 6 && i != 7) {
            // Example: a counter of 2 with code 1 takes this branch, while code 6 with a counter
            // of 0 goes to the else branch.
            AdsRepository.addSceneCount$default(this.repository, this.placementId, 0, 2);
        } else {
            this.repository.addCount(this.placementId, ServerPrefs.instance.getAdMobErrorMax());
        }
        AdsRepository.Companion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
    }
}
