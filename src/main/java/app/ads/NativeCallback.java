/*
 * Handles events of each native ad item that PreloadNativeTask creates, reaching the repository
 * and placement id through that task. On load it removes the item from the placement queue and
 * turns loading back on if the item was consumed. It also reloads full-screen ads and raises the
 * consumable count. On show it resets the placement counter and refreshes native state. On dismiss
 * and on load-state changes it calls tryLock on the placement semaphore. A load-state change also
 * schedules a retry and adds a count chosen by the error code, as InterstitialCallback does.
 */
package app.ads;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.datasource.ServerPrefs;
import app.datasource.firebase.FirebaseRepository;
import kotlin.Triple;

public final class NativeCallback implements AdListener2 {
    /**
     * This is the task that created the callback; every event reads its repository and placementId
     * fields.
     */
    public final PreloadNativeTask holder;

    public NativeCallback(PreloadNativeTask preloadNativeTask) {
        this.holder = preloadNativeTask;
    }

    @Override
    public void onAdLoaded(AdItem adItem) {
        PreloadNativeTask preloadNativeTask = this.holder;
        Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry = preloadNativeTask.repository.adQueues.get(preloadNativeTask.placementId);
        ArrayBlockingQueue arrayBlockingQueue = queueEntry != null ? (ArrayBlockingQueue) queueEntry.getSecond() : null;
        if (arrayBlockingQueue != null) {
            arrayBlockingQueue.remove(adItem);
        }
        // Only a consumed item sets shouldLoad; an item that was not consumed leaves it unchanged.
        if (adItem.isConsumed()) {
            this.holder.repository.shouldLoad.compareAndSet(false, true);
        }
        this.holder.repository.reloadFullScreen();
        AdsRepository.increaseConsumable(this.holder.repository);
    }

    @Override
    public void onAdShown(AdItem adItem) {
        PreloadNativeTask preloadNativeTask = this.holder;
        Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry = preloadNativeTask.repository.adQueues.get(preloadNativeTask.placementId);
        AtomicInteger atomicInteger = queueEntry != null ? (AtomicInteger) queueEntry.getThird() : null;
        if (atomicInteger != null) {
            atomicInteger.set(0);
        }
        // After the counter reset, the order is native state refresh, full-screen reload,
        // consumable count, and then the five-counter reset.
        this.holder.repository.updateNativeState();
        this.holder.repository.reloadFullScreen();
        AdsRepository.increaseConsumable(this.holder.repository);
        PreloadNativeTask preloadNativeTask2 = this.holder;
        AdsRepository.resetFiveCounter(preloadNativeTask2.repository, preloadNativeTask2.placementId);
    }

    @Override
    public void onDismiss() {
        AdsRepository.updateState$default(this.holder.repository, 0, 0L, 3);
        PreloadNativeTask preloadNativeTask = this.holder;
        AdsRepository adsRepository = preloadNativeTask.repository;
        Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry = adsRepository.adQueues.get(preloadNativeTask.placementId);
        // Unlike the interstitial callback, a dismiss here neither sets shouldLoad nor calls
        // rotatePriority.
        adsRepository.tryLock(queueEntry != null ? (kotlinx.coroutines.sync.Semaphore) queueEntry.getFirst() : null);
    }

    /**
     * Native items need no handling when they become ready.
     */
    @Override
    public void onAdReady() {
    }

    @Override
    public void onLoadStateChanged(int i) {
        AdsRepository.trackScene(this.holder.repository, i);
        PreloadNativeTask preloadNativeTask = this.holder;
        AdsRepository adsRepository = preloadNativeTask.repository;
        int placementId = preloadNativeTask.placementId;
        FirebaseRepository nullInstance = FirebaseRepository.NULL_INSTANCE;
        // The retry is scheduled with the Firebase admob error delay before tryLock and before the
        // count is added.
        adsRepository.scheduleLoad(placementId, FirebaseRepository.getInstance().getAdmobErrorDelay());
        PreloadNativeTask preloadNativeTask2 = this.holder;
        AdsRepository adsRepository2 = preloadNativeTask2.repository;
        Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry = adsRepository2.adQueues.get(preloadNativeTask2.placementId);
        adsRepository2.tryLock(queueEntry != null ? (kotlinx.coroutines.sync.Semaphore) queueEntry.getFirst() : null);
        // codes 3, 6 and 7, or a counter of 5 or more, use the configured error maximum
        if (this.holder.repository.fiveCounter.get() < 5 && i != 3 && i != 6 && i != 7) {
            PreloadNativeTask preloadNativeTask3 = this.holder;
            // Example: a counter of 4 with code 2 adds through addSceneCount$default, while code 7
            // adds the value of getAdMobErrorMax.
            AdsRepository.addSceneCount$default(preloadNativeTask3.repository, preloadNativeTask3.placementId, 0, 2);
        } else {
            PreloadNativeTask preloadNativeTask4 = this.holder;
            preloadNativeTask4.repository.addCount(preloadNativeTask4.placementId, ServerPrefs.instance.getAdMobErrorMax());
        }
        AdsRepository.Companion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
    }
}
