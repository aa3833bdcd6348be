/*
 * Picks the first loaded ad across the reward placements, checking placement 203 first, and shows
 * it. It gathers loaded items from the 203 queue and then from each other id in rewardAdIds, in
 * the order reorderIds returns. The first item goes into the shared ObjectRef, so the caller can
 * read it. If one is found, the task adds the listener, shows the item, logs details and flips
 * shouldLoad from true to false. The details are logged even when no ad is found.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.analysis.AnalysisRepository;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "com.miderex.vpnmaster.ads.AdsRepository$showAppStartInterstitialAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class ShowAppStartTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;

    public final AdsRepository repository;
    // Shared with the caller; this task writes the chosen item into it, or null when nothing has
    // loaded.
    public final Ref.ObjectRef resultRef;
    public final AdListenerAdapter listener;

    public ShowAppStartTask(AdsRepository adsRepository, Ref.ObjectRef resultRef, AdListenerAdapter adListenerAdapter, Continuation completion) {
        super(2, completion);
        this.repository = adsRepository;
        this.resultRef = resultRef;
        this.listener = adListenerAdapter;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation<?> continuation = (Continuation) completion;
        ShowAppStartTask showAppStartTask = new ShowAppStartTask(this.repository, this.resultRef, this.listener, continuation);
        showAppStartTask.scope = (kotlinx.coroutines.CoroutineScope) value;
        Unit unit = Unit.INSTANCE;
        showAppStartTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ShowAppStartTask showAppStartTask = new ShowAppStartTask(this.repository, this.resultRef, this.listener, completion);
        showAppStartTask.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) showAppStartTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Ref.ObjectRef selected = this.resultRef;
        AdsRepository adsRepository = this.repository;
        ArrayList<Integer> priorityAdIds = AdsRepository.priorityAdIds;
        // Candidates are gathered in priority order, and only the first one is used.
        ArrayList cachedAds = new ArrayList();
        // loaded ads of placement 203 are collected before those of the other ids
        Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> queueEntry = adsRepository.adQueues.get(203);
        if (queueEntry != null) {
            ArrayBlockingQueue<AdItem> queue = queueEntry.getSecond();
            if (queue != null) {
                ArrayList loadedAds = new ArrayList();
                // An ArrayBlockingQueue iterator is weakly consistent, so items that callbacks add
                // or remove meanwhile cause no exception.
                for (AdItem adItem : queue) {
                    if (adItem.isLoaded()) {
                        loadedAds.add(adItem);
                    }
                }
                cachedAds.addAll(loadedAds);
            }
        }
        Iterable rewardAdIds = AdsRepository.rewardAdIds;
        ArrayList otherIds = new ArrayList();
        Iterator iterator = rewardAdIds.iterator();
        while (iterator.hasNext()) {
            Object id = iterator.next();
            // Placement 203 is skipped because its loaded items are already at the front; without
            // this check they would be collected twice.
            if (((Number) id).intValue() != 203) {
                otherIds.add(id);
            }
        }
        // The order returned by reorderIds decides which placement wins after 203. Example: if the
        // 203 queue holds one item that has not loaded and the next id holds loaded items A and B,
        // cachedAds becomes [A, B] and A is chosen.
        Iterator idIterator = CoroutineUtils.reorderIds(otherIds).iterator();
        while (idIterator.hasNext()) {
            int id = ((Number) idIterator.next()).intValue();
            Triple<kotlinx.coroutines.sync.Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> otherEntry = adsRepository.adQueues.get(id);
            if (otherEntry != null) {
                ArrayBlockingQueue<AdItem> queue = otherEntry.getSecond();
                if (queue != null) {
                    ArrayList loadedAds = new ArrayList();
                    for (AdItem adItem : queue) {
                        if (adItem.isLoaded()) {
                            loadedAds.add(adItem);
                        }
                    }
                    cachedAds.addAll(loadedAds);
                }
            }
        }
        // firstOrNull gives null when nothing has loaded, which also replaces any earlier value in
        // the ref.
        selected.element = (AdItem) CollectionsKt.firstOrNull(cachedAds);
        AdItem adItem2 = (AdItem) this.resultRef.element;
        if (adItem2 != null) {
            // The listener is added before showAd is called, so it receives events fired during
            // the show.
            adItem2.addListener(this.listener);
        }
        AdItem adItem3 = (AdItem) this.resultRef.element;
        if (adItem3 != null) {
            CoroutineUtils.showAd(adItem3, null, 15, null, null, false, false, 61, null);
        }
        AnalysisRepository analysisCompanion = AnalysisRepository.Companion;
        AnalysisRepository analysisRepository = AnalysisRepository.getInstance();
        // Logged whether or not an ad was found; with none, the provider is -1, the country is
        // null and the scene is 1.
        analysisRepository.logDetails(15, (AdItem) this.resultRef.element != null ? new Integer(((AdItem) this.resultRef.element).getProvider()) : new Integer(-1), (AdItem) this.resultRef.element != null ? ((AdItem) this.resultRef.element).getCountryCode() : null, (AdItem) this.resultRef.element != null ? new Integer(((AdItem) this.resultRef.element).getScene()) : new Integer(1));
        if (((AdItem) this.resultRef.element) != null) {
            // Nothing changes if shouldLoad is already false; the interstitial dismiss and a
            // consumed native load set it back to true.
            this.repository.shouldLoad.compareAndSet(true, false);
        }
        return Unit.INSTANCE;
    }
}
