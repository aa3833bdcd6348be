/*
 * A coroutine body that preloads one rewarded ad for a placement when its semaphore allows. It
 * follows the same steps as the native preload, with a RewardedLifecycleListener and no extra
 * listener. It looks up the placement triple, takes a permit with tryAcquire without waiting,
 * creates the item through AdFactory and offers it to the placement queue. invoke builds and runs
 * its copy directly rather than through create.
 */
package app.ads;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.vpnmaster.ads.AdsRepository$preloadRewardedAds$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class PreloadRewardedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;

    public final AdsRepository repository;
    public final int placementId;
    public final String adUnitId;

    public PreloadRewardedTask(AdsRepository adsRepository, int placementId, String adUnitId, Continuation completion) {
        super(2, completion);
        this.repository = adsRepository;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Both invoke and create build a new task and bind the scope in the same way, so either
        // path runs the same body.
        Continuation<?> continuation = (Continuation) completion;
        PreloadRewardedTask preloadRewardedTask = new PreloadRewardedTask(this.repository, this.placementId, this.adUnitId, continuation);
        preloadRewardedTask.scope = (kotlinx.coroutines.CoroutineScope) value;
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped; the body never suspends and always returns Unit.
        preloadRewardedTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PreloadRewardedTask preloadRewardedTask = new PreloadRewardedTask(this.repository, this.placementId, this.adUnitId, completion);
        preloadRewardedTask.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) preloadRewardedTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry = this.repository.adQueues.get(new Integer(this.placementId));
        if (queueEntry != null) {
            kotlinx.coroutines.sync.Semaphore lock = queueEntry.getFirst();
            // With no free permit or no entry, nothing is created, so each placement has no more
            // loads in flight than its permits allow.
            if (lock != null && ((kotlinx.coroutines.sync.Semaphore) lock).tryAcquire()) {
                int noneId = AdItem.NONE_ID;
                // The listener gets this task, which it uses to reach the repository and
                // placementId on every event.
                AdItem createAd = AdFactory.instance.createAd(this.placementId, this.adUnitId, new RewardedLifecycleListener(this));
                Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry2 = this.repository.adQueues.get(new Integer(this.placementId));
                ArrayBlockingQueue<AdItem> queue = queueEntry2 != null ? queueEntry2.getSecond() : null;
                if (queue != null) {
                    // If the bounded queue is full, offer returns false and the item is not
                    // queued.
                    queue.offer(createAd);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
