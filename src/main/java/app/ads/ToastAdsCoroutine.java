/*
 * Suspend block run by AdsRepository that fills nativeLive with one loaded ad while it is still
 * empty. It reads the repository's lastLoadedType: 1 takes the first loaded item in the queue
 * stored under key 16 of adQueues, while 2 and 3 first ask pickLastLoadedQualifiedAdItem (with
 * false and true) and fall back to that queue. The body finishes in one step without suspending
 * and writes nativeLive with setValue, so it has to run on the main thread.
 */
package app.ads;

import java.util.concurrent.ArrayBlockingQueue;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.ads.AdsRepository$toastNativeOrBannerAds$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class ToastAdsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    public final AdsRepository this_;

    public ToastAdsCoroutine(AdsRepository repository, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.this_ = repository;
    }

    // First ad in the queue of slot 16 that has finished loading, or null.
    private static Object findLoadedAd(AdsRepository repository) {
        // The Triple's second element is the queue; a missing entry or a null queue yields null.
        kotlin.Triple pair = repository.adQueues.get(16);
        if (pair == null) {
            return null;
        }
        Iterable queue = (ArrayBlockingQueue) pair.getSecond();
        if (queue == null) {
            return null;
        }
        for (Object element : queue) {
            if (((AdItem) element).isLoaded()) {
                return element;
            }
        }
        return null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(result);
        AdsRepository ads_repository = this.this_;
        // -1 means nothing has loaded yet, so nothing is published.
        if (ads_repository.lastLoadedType == -1) {
            return unit;
        }
        // An ad already in nativeLive is never replaced here.
        if (ads_repository.nativeLive.getValue() != null) {
            return unit;
        }
        int type = this.this_.lastLoadedType;
        Object adRequestInstance = null;
        if (type == 1) {
            adRequestInstance = findLoadedAd(this.this_);
        } else if (type == 2) {
            AdItem picked = AdsRepository.pickLastLoadedQualifiedAdItem(this.this_, false);
            adRequestInstance = picked == null ? findLoadedAd(this.this_) : picked;
        } else if (type == 3) {
            AdItem picked = AdsRepository.pickLastLoadedQualifiedAdItem(this.this_, true);
            adRequestInstance = picked == null ? findLoadedAd(this.this_) : picked;
        }
        ((androidx.lifecycle.MutableLiveData) this.this_.nativeLive).setValue(adRequestInstance);
        return unit;
    }

    @Override
    public final Object invoke(Object k0Var, Object gVar) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) gVar;
        ToastAdsCoroutine toastNativeOrBannerAds = new ToastAdsCoroutine(this.this_, completion);
        toastNativeOrBannerAds.scope = (kotlinx.coroutines.CoroutineScope) k0Var;
        return toastNativeOrBannerAds.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object k0Var, kotlin.coroutines.Continuation<?> completion) {
        ToastAdsCoroutine toastNativeOrBannerAds = new ToastAdsCoroutine(this.this_, completion);
        toastNativeOrBannerAds.scope = (kotlinx.coroutines.CoroutineScope) k0Var;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) toastNativeOrBannerAds;
    }
}
