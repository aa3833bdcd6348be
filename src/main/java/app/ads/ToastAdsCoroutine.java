package app.ads;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * Publishes at most one loaded ad to nativeLive, choosing the source by lastLoadedType.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.ads.AdsRepository$toastNativeOrBannerAds$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class ToastAdsCoroutine extends d2.s.r.a.h implements d2.v.a.p {
    public e2.a.k0 scope;
    public final AdsRepository this_;

    public ToastAdsCoroutine(AdsRepository repository, d2.s.g completion) {
        super(2, completion);
        this.this_ = repository;
    }

    // First ad in the queue of slot 16 that has finished loading, or null.
    private static Object findLoadedAd(AdsRepository repository) {
        d2.k pair = repository.adQueues.get(16);
        if (pair == null) {
            return null;
        }
        Iterable queue = (ArrayBlockingQueue) pair.b;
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
    public final Object k(Object result) {
        d2.o unit = d2.o.a;
        CoroutineUtils.throwOnFailure(result);
        AdsRepository ads_repository = this.this_;
        // When lastLoadedType is -1, nothing is published.
        if (ads_repository.lastLoadedType == -1) {
            return unit;
        }
        // A value already held by nativeLive is never replaced here.
        if (ads_repository.nativeLive.d() != null) {
            return unit;
        }
        int type = this.this_.lastLoadedType;
        Object adRequestInstance = null;
        // Type 1 uses slot 16's queue. Types 2 and 3 prefer pickLastLoadedQualifiedAdItem and fall
        // back to slot 16. Any other type publishes null.
        if (type == 1) {
            adRequestInstance = findLoadedAd(this.this_);
        } else if (type == 2) {
            AdItem picked = AdsRepository.pickLastLoadedQualifiedAdItem(this.this_, false);
            adRequestInstance = picked == null ? findLoadedAd(this.this_) : picked;
        } else if (type == 3) {
            AdItem picked = AdsRepository.pickLastLoadedQualifiedAdItem(this.this_, true);
            adRequestInstance = picked == null ? findLoadedAd(this.this_) : picked;
        }
        ((y1.q.a0) this.this_.nativeLive).j(adRequestInstance);
        return unit;
    }

    @Override
    public final Object g(Object k0Var, Object gVar) {
        d2.s.g completion = (d2.s.g) gVar;
        ToastAdsCoroutine toastNativeOrBannerAds = new ToastAdsCoroutine(this.this_, completion);
        toastNativeOrBannerAds.scope = (e2.a.k0) k0Var;
        return toastNativeOrBannerAds.k(d2.o.a);
    }

    @Override
    public final d2.s.g<d2.o> c(Object k0Var, d2.s.g<?> completion) {
        ToastAdsCoroutine toastNativeOrBannerAds = new ToastAdsCoroutine(this.this_, completion);
        toastNativeOrBannerAds.scope = (e2.a.k0) k0Var;
        return (d2.s.g<d2.o>) (d2.s.g) toastNativeOrBannerAds;
    }
}
