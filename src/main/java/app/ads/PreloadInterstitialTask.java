/*
 * A coroutine body that asks AdsRepository.createAd to build an ad for one placement and ad unit,
 * passing on the force-reload flag and the listener. invoke makes a fresh copy through create,
 * binds the scope to it and runs it with Unit. invokeSuspend then makes the single createAd call
 * and completes without suspending.
 */
package app.ads;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.vpnmaster.ads.AdsRepository$preloadInterstitialAds$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class PreloadInterstitialTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;

    public final AdsRepository repository;
    public final int placementId;
    public final String adUnitId;
    public final boolean forceReload;
    public final AdListenerAdapter listener;

    public PreloadInterstitialTask(AdsRepository adsRepository, int placementId, String adUnitId, boolean forceReload, AdListenerAdapter adListenerAdapter, Continuation completion) {
        super(2, completion);
        this.repository = adsRepository;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.forceReload = forceReload;
        this.listener = adListenerAdapter;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The instance that gets run is the new one from create, while this one serves only as a
        // template for its fields.
        return ((PreloadInterstitialTask) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PreloadInterstitialTask preloadInterstitialTask = new PreloadInterstitialTask(this.repository, this.placementId, this.adUnitId, this.forceReload, this.listener, completion);
        preloadInterstitialTask.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) preloadInterstitialTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Any failure in the resumed value is rethrown before createAd is reached.
        CoroutineUtils.throwOnFailure(obj);
        ArrayList<Integer> priorityAdIds = AdsRepository.priorityAdIds;
        // No semaphore or queue is touched in this body, unlike the native and rewarded preload
        // tasks, so that work rests with createAd.
        this.repository.createAd(this.placementId, this.adUnitId, this.forceReload, this.listener);
        return Unit.INSTANCE;
    }
}
