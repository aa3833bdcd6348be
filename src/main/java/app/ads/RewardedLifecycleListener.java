/*
 * Handles events of rewarded items that PreloadRewardedTask creates, reaching the repository and
 * placement through that task. On load it calls tryLock on the placement semaphore, adds a scene
 * count and increments the placement counter. It then drops the item from the queue and sets
 * stateLive to false. Only for placement 15 does a show set stateLive to true and ready set it
 * back to false.
 */
package app.ads;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Triple;

public final class RewardedLifecycleListener extends AdListenerAdapter {
    public final PreloadRewardedTask holder;

    public RewardedLifecycleListener(PreloadRewardedTask preloadRewardedTask) {
        super();
        this.holder = preloadRewardedTask;
    }

    @Override
    public void onAdLoaded(AdItem adItem) {
        PreloadRewardedTask preloadRewardedTask = this.holder;
        AdsRepository adsRepository = preloadRewardedTask.repository;
        Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry = adsRepository.adQueues.get(preloadRewardedTask.placementId);
        // tryLock is called first, before the scene count, the counter and the queue are changed.
        adsRepository.tryLock(queueEntry != null ? (kotlinx.coroutines.sync.Semaphore) queueEntry.getFirst() : null);
        PreloadRewardedTask preloadRewardedTask2 = this.holder;
        AdsRepository.addSceneCount$default(preloadRewardedTask2.repository, preloadRewardedTask2.placementId, 0, 2);
        PreloadRewardedTask preloadRewardedTask3 = this.holder;
        Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry2 = preloadRewardedTask3.repository.adQueues.get(preloadRewardedTask3.placementId);
        AtomicInteger atomicInteger = queueEntry2 != null ? (AtomicInteger) queueEntry2.getThird() : null;
        if (atomicInteger != null) {
            // The counter grows by one on each load here; the interstitial and native callbacks
            // set it back to 0 when an ad is shown.
            atomicInteger.incrementAndGet();
        }
        PreloadRewardedTask preloadRewardedTask4 = this.holder;
        Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry3 = preloadRewardedTask4.repository.adQueues.get(preloadRewardedTask4.placementId);
        ArrayBlockingQueue arrayBlockingQueue = queueEntry3 != null ? (ArrayBlockingQueue) queueEntry3.getSecond() : null;
        if (arrayBlockingQueue != null) {
            // The loaded item leaves its bounded queue, which frees a slot for the next preload.
            arrayBlockingQueue.remove(adItem);
        }
        AdsRepository.Companion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        // This is set false after every load, for any placement.
        this.holder.repository.stateLive.setValue(Boolean.FALSE);
    }

    @Override
    public void onAdShown(AdItem adItem) {
        PreloadRewardedTask preloadRewardedTask = this.holder;
        // Example: for placement 15, a show sets true and ready sets false; any other placement
        // leaves stateLive untouched.
        if (preloadRewardedTask.placementId == 15) {
            preloadRewardedTask.repository.stateLive.setValue(Boolean.TRUE);
        }
    }

    @Override
    public void onAdReady() {
        PreloadRewardedTask preloadRewardedTask = this.holder;
        if (preloadRewardedTask.placementId == 15) {
            preloadRewardedTask.repository.stateLive.setValue(Boolean.FALSE);
        }
    }
}
