/*
 * Keeps one adQueues entry per ad type and serves every ad placement from those entries. createAd
 * takes the type's single permit and queues a new ad; tryLock gives the permit back, and the
 * loading loop that the constructor starts is woken through scheduleLoad. The pick methods gather
 * the loaded ads of chosen types, sort them when asked, and take one. The show methods run their
 * task on the main dispatcher and block until it ends, then read what the task stored in a Ref.
 * consumable bounds how many loads run at once, through tryConsume and increaseConsumable.
 */
package app.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import app.vpn.home.TrafficCallback;
import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Semaphore;

/**
 * The ads hub: one queue per ad type (a one-permit semaphore that is held while an ad of that type
 * is loading or waiting to be shown, a two-slot queue of ads and a failure counter), the loading
 * loop that fills them (AdsRefreshTask), and the show calls of every placement. Nothing is loaded
 * or shown for a VIP user or once today's ad clicks reached the admob_click_max cap.
 */
public final class AdsRepository implements TrafficCallback {
    public static final Companion Companion = new Companion(null);
    public static final String TAG = "AdsRepository";
    public static volatile AdsRepository instance;

    /**
     * AdMob interstitial types in the order they are preferred; rotatePriority moves the one just
     * shown to the end.
     */
    public static final ArrayList<Integer> priorityAdIds = new ArrayList<>(Arrays.asList(11, 19, 12));
    /**
     * Types that can be shown full screen: the house interstitial first, then the AdMob
     * interstitials and the AdMob natives (shown by NativeInterstitialActivity).
     */
    public static final ArrayList<Integer> rewardAdIds = new ArrayList<>(Arrays.asList(203, 11, 19, 12, 13, 14, 17));
    /**
     * Every type that has a queue.
     */
    public static final List<Integer> sceneIds = Collections.unmodifiableList(Arrays.asList(11, 19, 12, 13, 14, 17, 15, 16, 202, 203));
    /**
     * Preferred ad countries, best first: the country of the VPN location, then the device's.
     */
    public static final ArrayList<String> countryCodes = new ArrayList<>();
    /**
     * At most this many ads load at once.
     */
    public static final int MAX_CONSUMABLE = 3;

    /**
     * Filled once at class load. Types 202 and 203 have no entry, so getAdUnitId gives them an
     * empty id.
     */
    private static final HashMap<Integer, String> adUnitIds = new HashMap<>();

    static {
        // Google's published test ad units; the stand-in ad service serves any unit the same way.
        for (int type : new int[]{11, 12, 19}) {
            // The three interstitial types share one unit id, and 13, 14 and 17 share another, so
            // ads within a group differ only by their type number.
            adUnitIds.put(type, "ca-app-pub-3940256099942544/1033173712");
        }
        for (int type : new int[]{13, 14, 17}) {
            adUnitIds.put(type, "ca-app-pub-3940256099942544/2247696110");
        }
        adUnitIds.put(15, "ca-app-pub-3940256099942544/5224354917");
        adUnitIds.put(16, "ca-app-pub-3940256099942544/9214589741");
    }

    /**
     * Maps each type to its permit semaphore, its two-slot queue and its failure count. It is
     * filled in the constructor for every sceneIds type; any other type looks up as null, and
     * every reader treats null as no ad.
     */
    public final ConcurrentHashMap<Integer, Triple<Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger>> adQueues = new ConcurrentHashMap<>();
    public final CopyOnWriteArrayList<Integer> priorityList = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<Integer> normalList = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<Integer> backupList = new CopyOnWriteArrayList<>();
    public final AtomicBoolean priorityListEmpty = new AtomicBoolean(false);
    public final AtomicBoolean normalListEmpty = new AtomicBoolean(false);
    public final AtomicBoolean backupListEmpty = new AtomicBoolean(false);

    /**
     * Back-off steps of the loading loop, in seconds; current indexes them.
     */
    public final int[] powerBase = {2, 4, 8};
    public int current;
    public final AtomicLong showCount = new AtomicLong(0L);
    public final AtomicInteger retryCount = new AtomicInteger(0);
    public Job job;
    /**
     * The loading loop's current back-off wait; scheduleLoad cancels it to wake the loop.
     */
    public JobHolder statusListener;

    /**
     * Consecutive load failures of any type; at 5 a failing type is put to rest.
     */
    public final AtomicInteger fiveCounter = new AtomicInteger(0);
    /**
     * Free load slots, kept between 0 and MAX_CONSUMABLE: tryConsume takes one and
     * increaseConsumable gives one back, and neither crosses those bounds.
     */
    public final AtomicInteger consumable = new AtomicInteger(MAX_CONSUMABLE);
    /**
     * True while a full-screen ad may be shown; cleared by a show and set again on dismiss.
     */
    public final AtomicBoolean shouldLoad = new AtomicBoolean(true);
    /**
     * True while the connection asks for ads to be loaded (loadAdsSequentially); the stop button
     * clears it.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * The country of the VPN location with a counter of the ads loaded for it; an ad loaded for
     * that country takes the counter's next value as its scene.
     */
    public Pair<String, AtomicInteger> defaultAdId = new Pair<>("", new AtomicInteger(0));
    /**
     * 1 = banner, 2 = AdMob native, 3 = house native: the kind of the last container ad loaded;
     * -1 before any.
     */
    public int lastLoadedType = -1;
    /**
     * Set by loadBanners just before it wakes the loop for type 16.
     */
    public int scene;

    /**
     * The ad for the home banner slot.
     */
    public final MutableLiveData<AdItem> nativeLive = new MutableLiveData<>();
    /**
     * Whether a rewarded ad is ready.
     */
    public final MutableLiveData<Boolean> stateLive = new MutableLiveData<>();
    /**
     * Fires on network changes; each firing schedules a load.
     */
    public final MediatorLiveData<Object> updateSignal = new MediatorLiveData<>();
    /**
     * The same object as updateSignal under a second name.
     */
    public final MediatorLiveData<Object> events = updateSignal;

    /**
     * Each queue starts with its one permit free, room for two ads and a failure count of 0. The
     * queues are built before startLoading, because the loop it launches reads them.
     */
    public AdsRepository(DefaultConstructorMarker marker) {
        for (int type : sceneIds) {
            adQueues.put(type, new Triple<>(kotlinx.coroutines.sync.SemaphoreKt.Semaphore(1, 0), new ArrayBlockingQueue<>(2), new AtomicInteger(0)));
        }
        AdsRepositoryJobsKt.startLoading(this);
    }

    /**
     * A connection that came up or went down changes the country ads are loaded for: wake the
     * loading loop.
     */
    @Override
    public void onMessage(String action) {
        if ("com.vpnmaster.vpn.ACTION_VPN_SUCCESS".equals(action)
                || "com.vpnmaster.vpn.ACTION_VPN_SUCCESS_SHOW_ADS".equals(action)
                || "com.vpnmaster.vpn.ACTION_VPN_STOP".equals(action)
                || "com.vpnmaster.vpn.ACTION_VPN_FAIL".equals(action)) {
            // Any other action is ignored; preload wakes the loop at once with type -1.
            preload();
        }
    }

    /**
     * Traffic figures do not concern the ads.
     */
    @Override
    public void onTrafficStats(int i, Traffic traffic, Proxy proxy, long j) {
    }

    @Override
    public void onTrafficUpdate(Traffic traffic, Proxy proxy, int i, long j) {
    }

    /**
     * getInstance and globalInstance both return the instance held by the companion.
     */
    public static AdsRepository getInstance() {
        return Companion.getInstance();
    }

    public static AdsRepository globalInstance() {
        return Companion.getInstance();
    }

    public static final class Companion extends AdsRepositoryCompanion {
        public Companion(DefaultConstructorMarker marker) {
            super(marker);
        }

        public final AdsRepository getINSTANCE() {
            return getInstance();
        }
    }

    /**
     * False for a VIP user ("vu" above 0, lastPingCount above 0 or premium synced) and once
     * today's ad clicks reached admob_click_max.
     */
    public final boolean isReleaseAdsEnabled() {
        // With no prefs store, vu counts as 0, so this check alone does not turn ads off.
        SharedPreferences prefs = PrefsHolder.prefs;
        if ((prefs != null ? prefs.getInt("vu", 0) : 0) > 0) {
            return false;
        }
        ServerPrefs serverPrefs = ServerPrefs.INSTANCE;
        if (serverPrefs.getAdsDisabled()) {
            return false;
        }
        // With admob_click_max 5, click totals 0 to 4 allow ads and a total of 5 turns them off; a
        // max of 0 turns them off from the start.
        return serverPrefs.getClickCountTotal() < serverPrefs.getAdMobClickMax();
    }

    public final String getAdUnitId(int type) {
        // A type with no unit gets an empty string, never null.
        String id = adUnitIds.get(type);
        return id != null ? id : "";
    }

    /**
     * A type may start loading when its queue exists, no ad of it is loading or waiting and its
     * failure count is below admob_error_max.
     */
    public final boolean canShow(int type) {
        Triple<Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> entry = adQueues.get(type);
        // A type with no entry, or whose permit is taken, cannot start a load.
        if (entry == null || entry.getFirst().getAvailablePermits() == 0) {
            return false;
        }
        // With admob_error_max 3, a type that has 3 or more counted failures stays out until its
        // count is lowered again.
        return entry.getThird().get() < ServerPrefs.INSTANCE.getAdMobErrorMax();
    }

    public final boolean isIdle(int type) {
        // The exact opposite of canShow, so a type with no queue also counts as idle.
        return !canShow(type);
    }

    /**
     * Lower values are preferred: the AdMob interstitials in priorityAdIds order, then the house
     * interstitial, the AdMob natives, the house native, the banner and the rewarded ad.
     */
    public final int getSceneType(int type) {
        // With priorityAdIds 11, 19, 12 the values are 11→0, 19→1, 12→2, 203→3, 13/14/17→4, 202→5,
        // 16→6, 15→7 and any other type→8. After rotatePriority(0), type 11 becomes 2.
        int index = priorityAdIds.indexOf(type);
        if (index >= 0) {
            return index;
        }
        int base = priorityAdIds.size();
        switch (type) {
            case 203:
                return base;
            case 13:
            case 14:
            case 17:
                return base + 1;
            case 202:
                return base + 2;
            case 16:
                return base + 3;
            case 15:
                return base + 4;
            default:
                return base + 5;
        }
    }

    /**
     * Whether an ad of this type can be shown inside a container view.
     */
    public static final boolean supportsBanner(AdsRepository repository, int type) {
        // The AdMob natives, the house native and the banner; the interstitial and rewarded types
        // are never shown in a container.
        return type == 16 || type == 13 || type == 14 || type == 17 || type == 202;
    }

    public final void setScene(int scene) {
        this.scene = scene;
    }

    public final Pair<String, AtomicInteger> getCurrentLocationCount() {
        // Returns the live pair, not a copy, so a caller that increments its counter changes the
        // value the next ad takes.
        return defaultAdId;
    }

    public final <T> List<T> nonEmptyOrNull(List<T> list) {
        // Empty and null both come back as null, so callers only need to test for null.
        return list == null || list.isEmpty() ? null : list;
    }

    /**
     * Walks the types in the order given, and each queue from head to tail, keeping only ads whose
     * isLoaded is true; ads still loading stay queued. Unknown types are skipped, so the result
     * may be empty but is never null.
     */
    private List<AdItem> loadedAds(List<Integer> types) {
        ArrayList<AdItem> result = new ArrayList<>();
        for (int type : types) {
            Triple<Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> entry = adQueues.get(type);
            if (entry == null) {
                continue;
            }
            for (AdItem adItem : entry.getSecond()) {
                if (adItem.isLoaded()) {
                    result.add(adItem);
                }
            }
        }
        return result;
    }

    public final boolean hasLoadedAd(int type) {
        return !loadedAds(Collections.singletonList(type)).isEmpty();
    }

    /**
     * Full screen here means the rewarded video the reward flows show.
     */
    public final boolean hasLoadedFullScreen() {
        return hasLoadedAd(15);
    }

    public final boolean isTrialAvailable() {
        // Answers for the present moment; when nothing is loaded it also starts a rewarded load
        // for a later call, and the answer does not wait for that load.
        boolean loaded = hasLoadedFullScreen();
        if (!loaded) {
            preloadRewardedAd();
        }
        return loaded;
    }

    private AdItem pickBest(List<Integer> types, boolean ordered) {
        if (!isReleaseAdsEnabled()) {
            return null;
        }
        List<AdItem> candidates = loadedAds(types);
        if (candidates.isEmpty()) {
            return null;
        }
        if (ordered) {
            // countryCodes is rebuilt on every ordered pick, VPN country first and device country
            // second, before the sort runs.
            countryCodes.clear();
            // The English locale keeps upper-casing the same whatever the device language; under a
            // Turkish locale, for example, i would otherwise become a dotted capital I.
            countryCodes.add(defaultAdId.getFirst().toUpperCase(java.util.Locale.ENGLISH));
            countryCodes.add(java.util.Locale.getDefault().getCountry().toUpperCase(java.util.Locale.ENGLISH));
            Collections.sort(candidates, new CandidateComparator<AdItem>(this));
        }
        // After sorting this is the best candidate. Without sorting it is the earliest queued
        // loaded ad of the earliest listed type.
        return candidates.get(0);
    }

    /**
     * The best loaded ad among the full-screen types (fullScreen) or among all types but the
     * rewarded one; ordered sorts the candidates with CandidateComparator first.
     */
    public static final AdItem access$pickAnyAd(AdsRepository repository, boolean fullScreen, boolean ordered) {
        if (fullScreen) {
            // rewardAdIds lists 203 first, so an unordered full-screen pick takes a loaded house
            // interstitial before any other type.
            return repository.pickBest(rewardAdIds, ordered);
        }
        ArrayList<Integer> types = new ArrayList<>(sceneIds);
        // Integer.valueOf makes remove drop the value 15; remove(15) would instead target index 15
        // of a 10-element list and throw.
        types.remove(Integer.valueOf(15));
        return repository.pickBest(types, ordered);
    }

    /**
     * The best loaded ad for a container: an AdMob or house native, or with withBanner the banner
     * too.
     */
    public final AdItem pollAd(boolean withBanner) {
        return pickBest(withBanner ? Arrays.asList(13, 14, 17, 202, 16) : Arrays.asList(13, 14, 17, 202), true);
    }

    /**
     * An AdMob native for the launcher sheet, which binds UnifiedNativeAd views itself.
     */
    public final AdItem pollFallback() {
        return pickBest(Arrays.asList(13, 14, 17), true);
    }

    /**
     * The most recently queued loaded ad: a house native (house) or an AdMob native.
     */
    public static final AdItem pickLastLoadedQualifiedAdItem(AdsRepository repository, boolean house) {
        if (!repository.isReleaseAdsEnabled()) {
            return null;
        }
        List<AdItem> candidates = repository.loadedAds(house ? Collections.singletonList(202) : Arrays.asList(13, 14, 17));
        // The last element is the newest loaded ad of the last type listed. For example, a loaded
        // ad in queue 17 wins over any in 13 or 14, because loadedAds keeps the type order.
        return candidates.isEmpty() ? null : candidates.get(candidates.size() - 1);
    }

    /**
     * Compare-and-set loop: a lost race rereads the value and tries again, so two threads can
     * never both take the last slot. At 0 it returns false at once instead of waiting.
     */
    public static final boolean tryConsume(AdsRepository repository) {
        while (true) {
            int value = repository.consumable.get();
            if (value <= 0) {
                return false;
            }
            if (repository.consumable.compareAndSet(value, value - 1)) {
                return true;
            }
        }
    }

    /**
     * Stops at MAX_CONSUMABLE: at 3 it returns without change, so an extra give-back cannot raise
     * the slots above 3.
     */
    public static final void increaseConsumable(AdsRepository repository) {
        while (true) {
            int value = repository.consumable.get();
            if (value >= MAX_CONSUMABLE || repository.consumable.compareAndSet(value, value + 1)) {
                return;
            }
        }
    }

    /**
     * Frees a type's queue for the next load. Safe to call when it is already free.
     */
    public final void tryLock(Semaphore semaphore) {
        if (semaphore == null) {
            return;
        }
        try {
            // The kotlinx Semaphore throws IllegalStateException when release is called with no
            // permit held; the catch below absorbs it.
            semaphore.release();
        } catch (IllegalStateException e) {
            // already free
        }
    }

    /**
     * Counts a failed load; codes 3, 6 and 7 (nothing to show for this user) are not failures of
     * the ad service.
     */
    public static final void trackScene(AdsRepository repository, int state) {
        // For example, state 3 leaves fiveCounter as it is, while state 2 adds one.
        if (state != 3 && state != 6 && state != 7) {
            repository.fiveCounter.incrementAndGet();
        }
    }

    /**
     * A load of this type succeeded: the failure run ends, and a container type becomes the last
     * loaded kind.
     */
    public static final void resetFiveCounter(AdsRepository repository, int type) {
        // Any success clears the run, so only failures with no success between them add up toward
        // 5. Interstitial and rewarded types leave lastLoadedType as it was.
        repository.fiveCounter.set(0);
        if (type == 16) {
            repository.lastLoadedType = 1;
        } else if (type == 13 || type == 14 || type == 17) {
            repository.lastLoadedType = 2;
        } else if (type == 202) {
            repository.lastLoadedType = 3;
        }
    }

    public static final void addSceneCount(AdsRepository repository, int type, int count, int mask) {
        // Mask bit 2 means count was left out and defaults to 1. For example, mask 2 with count 7
        // adds 1, while mask 0 adds 7.
        repository.addCount(type, (mask & 2) != 0 ? 1 : count);
    }

    public static final void addSceneCount$default(AdsRepository repository, int type, int count, int mask) {
        // The mask is handled by addSceneCount itself.
        addSceneCount(repository, type, count, mask);
    }

    /**
     * Adds to a type's failure count; at admob_error_max the type rests until scheduleLoad with
     * type -1 clears the counts below 20.
     */
    public final void addCount(int type, int count) {
        Triple<Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> entry = adQueues.get(type);
        if (entry != null) {
            // A type with no queue is ignored. A negative count lowers the failure total, which
            // can bring a resting type back under admob_error_max.
            entry.getThird().addAndGet(count);
        }
    }

    /**
     * Wakes the loading loop after delayMillis; type -1 also clears the failure counts below 20.
     */
    public final void scheduleLoad(int type, long delayMillis) {
        // Every call launches its own coroutine, so this returns before the delay even starts.
        AdsRepositoryJobsKt.wakeUp(this, type, delayMillis);
    }

    private static void scheduleLoadWithMask(AdsRepository repository, int type, long delayMillis, int mask) {
        // Bit 1 replaces type with -1 and bit 2 replaces the delay with 0. For example, type 16,
        // 5000 ms and mask 3 become type -1 with no delay.
        repository.scheduleLoad((mask & 1) != 0 ? -1 : type, (mask & 2) != 0 ? 0L : delayMillis);
    }

    /**
     * This and the three entry points below all go through scheduleLoadWithMask, so they follow
     * the same mask rules.
     */
    public static final void scheduleLoadDefault(AdsRepository repository, int type, long delayMillis, int mask) {
        scheduleLoadWithMask(repository, type, delayMillis, mask);
    }

    public static final void scheduleLoadWithDefaults$default(AdsRepository repository, int type, long delayMillis, int mask) {
        scheduleLoadWithMask(repository, type, delayMillis, mask);
    }

    public static final void updateState$default(AdsRepository repository, int type, long delayMillis, int mask) {
        scheduleLoadWithMask(repository, type, delayMillis, mask);
    }

    public static final void loadAdsDefault(AdsRepository repository, int type, long delayMillis, int mask) {
        scheduleLoadWithMask(repository, type, delayMillis, mask);
    }

    public final void preload() {
        scheduleLoad(-1, 0L);
    }

    public final void reloadFullScreen() {
        // Starts a rewarded load only when none is ready, so a ready ad is never joined by a
        // needless second load.
        if (!hasLoadedFullScreen()) {
            preloadRewardedAd();
        }
    }

    public final void loadBanners(int scene) {
        // scene is set before the loop is woken for type 16.
        setScene(scene);
        scheduleLoad(16, 0L);
    }

    /**
     * Moves the interstitial type at index from of priorityAdIds to the end.
     */
    public final void rotatePriority(int from) {
        // The list is locked while it rotates. Only an index before the last one moves anything:
        // from 0 turns 11, 19, 12 into 19, 12, 11, while from 2 or a negative index leaves the
        // list unchanged.
        synchronized (priorityAdIds) {
            if (from >= 0 && from < priorityAdIds.size() - 1) {
                Collections.rotate(priorityAdIds.subList(from, priorityAdIds.size()), -1);
            }
        }
    }

    /**
     * Publishes a loaded container ad to nativeLive (ToastAdsCoroutine).
     */
    public final void updateNativeState() {
        // Returns at once. The null start becomes CoroutineStart.DEFAULT in CoroutineUtils.launch.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new ToastAdsCoroutine(this, null), 2, null);
    }

    /**
     * Creates an interstitial of this type in its queue, unless one is already loading or waiting
     * (forceReload creates one anyway).
     */
    public final AdItem createAd(int type, String adUnitId, boolean forceReload, AdListenerAdapter listener) {
        Triple<Semaphore, ArrayBlockingQueue<AdItem>, AtomicInteger> entry = adQueues.get(type);
        // tryAcquire always runs first, so even a forced reload takes the permit when it is free.
        // With forceReload and the permit already taken, the ad is still created, so a type can
        // hold two ads. Each refusal gives one load slot back through increaseConsumable.
        if (entry == null || !(entry.getFirst().tryAcquire() || forceReload)) {
            increaseConsumable(this);
            return null;
        }
        AdItem adItem = AdFactory.instance.createAd(type, adUnitId, new InterstitialCallback(this, type));
        if (listener != null) {
            adItem.addListener(listener);
        }
        // offer returns false when both slots are full; the ad is then not queued but is still
        // returned.
        entry.getSecond().offer(adItem);
        return adItem;
    }

    public final void preloadRewardedAd() {
        if (!isReleaseAdsEnabled()) {
            return;
        }
        // Runs on the main dispatcher and returns before the load begins.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new PreloadRewardedTask(this, 15, getAdUnitId(15), null), 2, null);
    }

    /**
     * Loads interstitials until one is loaded, the time is up or enabled is cleared.
     */
    public final void loadAdsSequentially(long timeoutMillis) {
        AdsRepositoryJobsKt.loadSequentially(this, timeoutMillis);
    }

    public final Object startLoadInterstitialAdsUntil(long timeoutMillis, Continuation completion) {
        // Form for Java callers: completion is the caller's continuation, and the result is either
        // the Boolean or the coroutine-suspended marker, in which case completion is resumed
        // later.
        return AdsRepositoryJobsKt.loadInterstitialAdsUntil(this, timeoutMillis, completion);
    }

    private static Object runOnMain(Object task) {
        // Blocks the caller until the task completes, so every Ref a task fills holds its final
        // value when the caller reads it.
        return CoroutineUtils.runBlocking(Dispatchers.getMain().getImmediate(), task);
    }

    /**
     * With no ad to show the listener is dismissed at once, so the caller's next step runs either
     * way.
     */
    private static AdItem dismissIfNone(AdItem adItem, AdListenerAdapter listener) {
        if (adItem == null && listener != null) {
            listener.onDismiss();
        }
        return adItem;
    }

    /**
     * Shows the best full-screen ad for a return to the app or a way back home.
     */
    public final AdItem fetchAd(int adType, AdListenerAdapter listener) {
        Ref.ObjectRef<AdItem> adRef = new Ref.ObjectRef<>();
        runOnMain(new ComingBackInterstitialTask(this, adRef, listener, adType, null));
        // adRef stays null when the task picks nothing, and dismissIfNone then dismisses the
        // listener.
        return dismissIfNone(adRef.element, listener);
    }

    /**
     * Shows the best full-screen ad for a connect, disconnect or leaving moment.
     */
    public final AdItem fetchAdOnce(AdListenerAdapter listener, int adType) {
        Ref.ObjectRef<AdItem> adRef = new Ref.ObjectRef<>();
        runOnMain(new ConnectDisconnectInterstitialTask(this, adRef, listener, adType, null));
        return dismissIfNone(adRef.element, listener);
    }

    /**
     * Shows an ad in the container, or full screen when there is none.
     */
    public final void showAd(ViewGroup container, int adType) {
        if (container == null) {
            // With no container, the full-screen path runs with no listener, so nothing hears its
            // dismiss.
            fetchAdOnce(null, adType);
        } else {
            runOnMain(new DoubleConfirmNativeAdTask(this, null, container, adType, new Ref.BooleanRef(), null));
        }
    }

    /**
     * Shows a native or banner ad in the container; true when there was one.
     */
    public final boolean showBanner(ViewGroup container, int adType) {
        Ref.BooleanRef shown = new Ref.BooleanRef();
        runOnMain(new UsageReportNativeAdTask(this, container, adType, shown, null));
        // shown stays false unless the task sets it.
        return shown.element;
    }

    /**
     * Shows a loaded rewarded ad; the callback hears how it went.
     */
    public final void showInterstitial(Activity activity, RewardedAdShowListener callback) {
        if (!isReleaseAdsEnabled()) {
            // When ads are off this returns without calling back, so the callback hears nothing.
            return;
        }
        runOnMain(new UnlockPremiumRewardedAdTask(this, activity, callback, null));
    }

    /**
     * Shows the app-start ad: a loaded house interstitial, else the best other full-screen ad.
     */
    public final AdItem showStartupAd(AdListenerAdapter listener) {
        if (!isReleaseAdsEnabled()) {
            return null;
        }
        Ref.ObjectRef<AdItem> adRef = new Ref.ObjectRef<>();
        runOnMain(new ShowAppStartTask(this, adRef, listener, null));
        // Unlike fetchAd, a null result here does not dismiss the listener.
        return adRef.element;
    }
}
