/*
 * A coroutine body that preloads one native ad for a placement when its semaphore allows. It looks
 * up the placement triple in adQueues and takes a permit with tryAcquire, which does not wait. It
 * then creates the item through AdFactory with a NativeCallback bound to this task, adds the
 * caller's listener and offers the item to the placement queue. With no entry or no free permit,
 * it returns without creating anything.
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

@DebugMetadata(c = "com.miderex.vpnmaster.ads.AdsRepository$preloadNativeAds$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class PreloadNativeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;

    public final AdsRepository repository;
    public final int placementId;
    public final String adUnitId;
    // This listener is added to the item after the NativeCallback that the factory receives.
    public final AdListenerAdapter listener;

    public PreloadNativeTask(AdsRepository adsRepository, int placementId, String adUnitId, AdListenerAdapter adListenerAdapter, Continuation completion) {
        super(2, completion);
        this.repository = adsRepository;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.listener = adListenerAdapter;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((PreloadNativeTask) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PreloadNativeTask preloadNativeTask = new PreloadNativeTask(this.repository, this.placementId, this.adUnitId, this.listener, completion);
        preloadNativeTask.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) preloadNativeTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry = this.repository.adQueues.get(new Integer(this.placementId));
        if (queueEntry != null) {
            kotlinx.coroutines.sync.Semaphore lock = queueEntry.getFirst();
            // tryAcquire returns false right away when all permits are taken, so no second request
            // starts and the call simply ends.
            if (lock != null && ((kotlinx.coroutines.sync.Semaphore) lock).tryAcquire()) {
                int noneId = AdItem.NONE_ID;
                // Passing this task lets NativeCallback reach the repository and placementId; the
                // permit taken above is not given back in this method.
                AdItem createAd = AdFactory.instance.createAd(this.placementId, this.adUnitId, new NativeCallback(this));
                createAd.addListener(this.listener);
                // The entry is looked up again. If the bounded queue is full, offer returns false
                // and the new item is not queued.
                Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry2 = this.repository.adQueues.get(new Integer(this.placementId));
                ArrayBlockingQueue<AdItem> queue = queueEntry2 != null ? queueEntry2.getSecond() : null;
                if (queue != null) {
                    queue.offer(createAd);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
