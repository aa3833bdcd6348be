/*
 * Loads one house interstitial in the background and opens it on request. loadAd fetches the
 * stored entry for this type, keeps only creatives whose app is missing, and preloads the head
 * creative's images if they were not loaded before. It then takes that creative off the queue and
 * wraps it as the ad. Listeners live in a lock-guarded list and hear the outcome. show registers
 * this item with the activity and starts it, and refreshCache writes the shortened queue back;
 * show does nothing while no ad is loaded.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import app.analysis.AnalysisRepository
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.datasource.net.okhttp.DeviceInfo
import app.vpn.BaseApp
import app.vpn.home.AppsRepository
import app.vpn.home.VpnManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.miderex.vpnmaster.ads.model.OkInterstitialAd
import com.miderex.vpnmaster.ads.ui.HarbourInterstitialActivity
import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * The house ("harbour") interstitial, type 203: a creative from the ad list of AdRepository whose
 * app is not installed yet, with both its images loaded ahead, shown full screen by
 * HarbourInterstitialActivity. Loading starts on construction unless the user is a VIP.
 */
class HarbourInterstitial(@JvmField val type: Int) : AdItem {
    /**
     * The entry last fetched by loadAd, whose cids queue loadAd shortens; refreshCache persists
     * it.
     */
    @JvmField var entity: HarbourAdEntity? = null
    @JvmField val repository: AdRepository = AdRepository.getInstance()

    /**
     * Set once the ad was shown (its target app is being installed or opened).
     */
    val installing = AtomicBoolean(false)

    private val listenerList = ArrayList<AdListener2>()
    /**
     * Holds at most one preload result; preloadResource clears a stale one before starting new
     * requests.
     */
    private val resourceChannel = Channel<Boolean>(1)
    private var ad: OkInterstitialAd? = null
    private var requestId: String = ""
    /**
     * Read once when the item is built, so later VPN changes affect neither the country code nor
     * isPremium.
     */
    private var connected = VpnManager.getInstance().isConnected
    /**
     * Starts true, so the item counts as loading before the background load has begun.
     */
    private var loading = true
    private var loaded = false

    /**
     * The scene of the last show.
     */
    var layoutPosition = -1
        private set

    val adsType: Int get() = type

    /**
     * A copy, so listeners may remove themselves while it is walked.
     */
    val listeners: List<AdListener2> get() = copyListeners()

    init {
        if ((PrefsHolder.prefs?.getInt("vu", 0) ?: 0) == 0) {
            GlobalScope.launch(Dispatchers.IO) {
                startLoadAdCoroutine(this@HarbourInterstitial)
            }
        }
    }

    fun copyListeners(): List<AdListener2> = synchronized(listenerList) { ArrayList(listenerList) }

    override fun addListener(w: AdListener2?) {
        if (w == null) return
        synchronized(listenerList) {
            // Null and repeated listeners are ignored, so each one hears an event once.
            if (!listenerList.contains(w)) listenerList.add(w)
        }
    }

    override fun removeListener(w: AdListener2?) {
        synchronized(listenerList) { listenerList.remove(w) }
    }

    /**
     * Example: connected with a selected server abbreviated "de" gives "DE"; when not connected,
     * or with no server, the device's country is used. Locale.ENGLISH keeps the upper-casing
     * independent of the device language.
     */
    override fun getCountryCode(): String = if (connected) {
        ServerPrefs.getInstance().userSelectServer?.abbreviation?.uppercase(Locale.ENGLISH) ?: DeviceInfo.getCountryCode()
    } else {
        DeviceInfo.getCountryCode()
    }

    override fun getProvider(): Int = type
    override fun getAdsProvider(): Int = 1
    override fun getScene(): Int = 1
    override fun getRetryCount(): Int = 0
    override fun getMaxRetry(): Int = 0
    override fun getAdObject(): Any? = ad
    override fun isPremium(): Boolean = connected
    override fun isNativeAd(): Boolean = false
    override fun isLoading(): Boolean = loading
    /**
     * Once installing is set the item stops reporting itself as loaded, so the same creative isn't
     * offered again.
     */
    override fun isLoaded(): Boolean = loaded && !installing.get()
    override fun isShown(): Boolean = installing.get()
    override fun reset() {}
    override fun destroy() {}

    /**
     * Opens the ad in HarbourInterstitialActivity, which reports back through AdEntryHolder when
     * it closes.
     */
    override fun show(group: ViewGroup?, scene: Int, a: Activity?, listener: RewardedAdShowListener?, reVideo: Boolean, showPointView: Boolean) {
        // Without a loaded ad or any context the call returns with nothing shown or logged.
        val shownAd = ad ?: return
        val context = a ?: BaseApp.context ?: return
        layoutPosition = scene
        // Registered before startActivity, keyed by the same ad object that is put into the
        // intent.
        HarbourInterstitialActivity.listeners[shownAd] = AdEntryHolder(this)
        val intent = Intent(context, HarbourInterstitialActivity::class.java)
        // Starting an activity from a non-activity context needs a new task.
        if (a == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("type", type)
        intent.putExtra("sid", requestId)
        intent.putExtra("ad", shownAd)
        context.startActivity(intent)
        AnalysisRepository.getInstance().logShow(shownAd.cid, requestId, type, shownAd.crid)
        GlobalScope.launch(Dispatchers.IO) {
            showInterstitialCoroutine(this@HarbourInterstitial)
        }
    }

    /**
     * Loads the logo and the background of a creative; true when both arrived.
     */
    private suspend fun preloadResource(creative: HarbourAdEntity.AdCreative): Boolean {
        val context = BaseApp.context ?: return false
        val loadCounter = Ref.IntRef()
        val readyCounter = Ref.IntRef()
        // Drops any result left from an earlier preload so it can't be taken for this creative's.
        resourceChannel.poll()
        try {
            // Both listeners get the same two counters and the channel; each image request times
            // out after 5000 ms and caches its source data on disk.
            Glide.with(context).asDrawable().load(creative.logo).timeout(5000)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(PreloadListener(this, loadCounter, resourceChannel, readyCounter, creative) as com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>)
                .preload()
            Glide.with(context).asDrawable().load(creative.bgurl).timeout(5000)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(PreloadListener2(this, loadCounter, resourceChannel, readyCounter, creative) as com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>)
                .preload()
        } catch (e: Exception) {
            return false
        }
        // If nothing arrives within 15 seconds the result is false.
        return withTimeoutOrNull(15_000L) { resourceChannel.receive() } ?: false
    }

    suspend fun loadAd() {
        loaded = false
        loading = true
        try {
            val applyAd = repository.getHarbourAd(type)
                ?: throw IllegalStateException("Harbour $type ad's creative null error")
            entity = applyAd
            // Only creatives whose app is not installed stay queued.
            val notInstalledIds = applyAd.creative?.filter {
                // A creative without a package is checked under the empty name.
                !AppsRepository.getInstance().isAppInstalled(it.tpackage ?: "")
            }?.map { it.cid } ?: emptyList()
            // Rebuilding the queue keeps the stored order and drops ids of installed apps.
            // Example: cids [A, B, C] with B installed gives [A, C].
            applyAd.cids = ConcurrentLinkedQueue(applyAd.cids?.filter { notInstalledIds.contains(it) } ?: emptyList())
            // An empty queue ends the load with state 3.
            if (applyAd.cids?.isEmpty() == true) {
                throw IllegalStateException("has been installed in all ad")
            }
            // The head is only peeked here; it leaves the queue only after its images are ready,
            // so a failed preload keeps it for the next load.
            val head = applyAd.creative?.find { it.cid == applyAd.cids?.peek() }
                ?: throw IllegalStateException("Harbour $type ad's creative null error")
            // Images loaded before are in loadCids; others are loaded now.
            if (applyAd.loadCids?.contains(head.cid) != true && !preloadResource(head)) {
                throw IllegalStateException("Harbour $type ad's resource can't be loaded")
            }
            // Continuing the example, A is taken off and [C] remains for refreshCache to store.
            applyAd.cids?.poll()
            ad = OkInterstitialAd(head)
            // A new id from 0 up to Long.MAX_VALUE minus one for each load, sent with the show
            // intent and its log.
            requestId = Random.nextLong(Long.MAX_VALUE).toString()
            loaded = true
            copyListeners().forEach { it.onAdShown(this) }
        } catch (e: Exception) {
            loaded = false
            // The exception message selects the state: all installed gives 3, images failed 6, no
            // entry or creative 7, anything else 2. Each listener is removed after it is told, so
            // a failed load reaches it once.
            copyListeners().forEach {
                val message = e.message ?: ""
                it.onLoadStateChanged(
                    when {
                        message.contains("has been installed in all ad") -> 3
                        message.contains("resource can't be loaded") -> 6
                        message.contains("ad's creative null error") -> 7
                        else -> 2
                    }
                )
                it.onAdLoaded(this)
                removeListener(it)
            }
        }
        loading = false
    }

    suspend fun safeLoadAds() = loadAd()

    /**
     * Stores the shortened creative queue, or drops the stored entry once it is empty.
     */
    suspend fun refreshCache() {
        val current = entity ?: return
        if (current.cids?.peek() == null) {
            repository.deleteByType(type)
        } else {
            repository.replaceAd(type, current)
        }
    }
}
