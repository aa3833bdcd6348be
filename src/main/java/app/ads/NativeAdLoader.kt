package app.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.ads.nativeview.NativeAdBinder
import app.analysis.AnalysisRepository
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.datasource.net.okhttp.DeviceInfo
import app.icon.AppIconRequestManager
import app.vpn.BaseApp
import app.vpn.home.AppsRepository
import app.vpn.home.VpnManager
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.ads.model.OkNativeAd
import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.random.Random
import kotlin.jvm.internal.Ref.IntRef
import unnamed.AdClickListener

class NativeAdLoader(@JvmField val slotId: Int) : AdItem {
    @JvmField var entity: HarbourAdEntity? = null
    var creative: HarbourAdEntity.AdCreative? = null

    @JvmField var requestId: String? = null

    private val attachListener = DetachDismissListener(this)
    private val listeners = ArrayList<AdListener2>()
    private val primaryChannel = Channel<Boolean>(1)
    private val fallbackChannel = Channel<Boolean>(1)
    @JvmField val cache: AdRepository

    private var connected = VpnManager.getInstance().isConnected()
    private var loading = true
    private var loaded = false
    private var nativeAd: OkNativeAd? = null
    internal val inUse = java.util.concurrent.atomic.AtomicBoolean(false)
    private val state = 1

    init {
        cache = AdRepository.getInstance()
        // Loading starts automatically only when the "vu" pref is 0 or absent.
        if ((PrefsHolder.prefs?.getInt("vu", 0) ?: 0) == 0) {
            connected = VpnManager.getInstance().isConnected()
            getCountryCode()
            GlobalScope.launch(Dispatchers.IO) {
                loadAd()
            }
        }
    }

    override fun addListener(w: AdListener2?) {
        // Null and duplicate listeners are ignored.
        if (w != null && !listeners.contains(w)) {
            listeners.add(w)
        }
    }

    override fun getCountryCode(): String {
        return if (connected) {
            val server = ServerPrefs.getInstance().userSelectServer
            // Locale.ENGLISH keeps the uppercasing independent of the device locale. Without a
            // selected server's abbreviation, the device country is used instead.
            server?.abbreviation?.uppercase(Locale.ENGLISH) ?: DeviceInfo.getCountryCode()
        } else {
            DeviceInfo.getCountryCode()
        }
    }

    override fun getProvider(): Int = slotId

    override fun getRetryCount(): Int = 2

    override fun getMaxRetry(): Int = 0

    override fun getScene(): Int = state

    override fun isNativeAd(): Boolean = false

    override fun isPremium(): Boolean = connected

    override fun isLoaded(): Boolean = loaded

    override fun isLoading(): Boolean = loading

    override fun isShown(): Boolean = inUse.get()

    override fun destroy() {
    }

    override fun getAdObject(): Any? = nativeAd

    fun getListeners(): List<AdListener2> {
        return ArrayList(listeners)
    }

    override fun reset() {
    }

    override fun removeListener(w: AdListener2?) {
        listeners.remove(w)
    }

    override fun show(
        adContainer: ViewGroup?,
        scene: Int,
        activity: Activity?,
        listener: RewardedAdShowListener?,
        isBack: Boolean,
        isGuide: Boolean
    ) {
        if (adContainer == null) {
            throw IllegalStateException("can not use native ad without parent view and scene")
        }
        val ad = nativeAd
        if (ad != null) {
            val dummyLayoutId = NativeAdBinder.getAdLayoutId(scene, 2, false)
            val root =
                LayoutInflater.from(adContainer.context)
                    .inflate(dummyLayoutId, adContainer, false)

            val requestOptions = com.bumptech.glide.load.engine.DiskCacheStrategy
                .DATA

            root.findViewById<TextView>(R.id.harbour_ad_native_desc)?.apply {
                text = ad.desc
                setOnClickListener { v -> onAdClicked(v, ad) }
            }

            root.findViewById<ImageView>(R.id.harbour_ad_native_logo)?.apply {
                visibility = View.GONE
                val request = com.bumptech.glide.Glide.with(this)
                    .asDrawable()
                request.load(ad.logo)
                request
                    .diskCacheStrategy(requestOptions)
                    .transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(4))
                    .into(this)

                visibility = View.VISIBLE
                scaleType = ImageView.ScaleType.CENTER_CROP
                setOnClickListener { v -> onAdClicked(v, ad) }
            }

            root.findViewById<TextView>(R.id.harbour_ad_native_ad_title)?.apply {
                text = ad.title
                setOnClickListener { v -> onAdClicked(v, ad) }
            }

            root.findViewById<Button>(R.id.harbour_ad_native_action_btn)?.apply {
                text = ad.bttxt
                setOnClickListener { v -> onAdClicked(v, ad) }
            }

            root.findViewById<ImageView>(R.id.harbour_ad_native_main_image_hori)?.apply {
                val request = com.bumptech.glide.Glide.with(this).asDrawable()
                request.load(ad.bgurl)
                request
                    .diskCacheStrategy(requestOptions)
                    .into(this)

                visibility = View.VISIBLE
                scaleType = ImageView.ScaleType.CENTER_CROP
                setOnClickListener { v -> onAdClicked(v, ad) }
            }

            root.findViewById<ImageView>(R.id.harbour_ad_native_close_icon)
                ?.setOnClickListener {
                    adContainer.visibility = View.GONE
                }

            // The container ends up holding only this ad's view.
            adContainer.removeAllViews()
            adContainer.addView(root)

            root.addOnAttachStateChangeListener(attachListener)
            AnalysisRepository.getInstance().logShow(ad.cid, requestId, slotId, ad.crid)
        }
        // Signals primaryChannel even when there was no ad to show.
        GlobalScope.launch(Dispatchers.IO) {
            primaryChannel.send(true)
        }
        // Clearing the ad means a second show() call renders nothing until loadAd() runs again.
        nativeAd = null
    }

    /**
     * A click on any part of the ad opens its target and is reported (AdClickListener action 0).
     */
    private fun onAdClicked(v: View, ad: OkNativeAd) = AdClickListener(0, this, ad, v).onClick(v)

    override fun getAdsProvider(): Int = 1

    suspend fun safeLoadAds() = loadAd()

    // 预先load图片
    fun preloadImages(r: Channel<Boolean>, c: HarbourAdEntity.AdCreative) {
        try {
            val currentIndex = IntRef()
            val successCount = IntRef()

            val requestManager = com.bumptech.glide.Glide.with(BaseApp.context!!)
                .asDrawable()
            val request = requestManager.load(c.logo)
                .timeout(5000)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
            request.listener(null)
            request.addListener(ImageLoadListener(this, currentIndex, r, successCount, c))
            request.preload()

            run {
                val reqManager = com.bumptech.glide.Glide.with(BaseApp.context!!)
                    .asDrawable()
                val bgRequest = reqManager.load(c.bgurl)
                    .timeout(5000)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                bgRequest.listener(null)
                bgRequest.addListener(ResourceLoadListener(this, currentIndex, r, successCount, c) as com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>)
                bgRequest.preload()
            }
        } catch (e: Exception) {
            // preload failures are ignored
        }
    }

    suspend fun loadAd() {
        loaded = false
        loading = true
        try {
            var applyAd = cache.getAdByType(slotId)
            entity = applyAd
            var oid = applyAd?.cids?.peek()
            // Refetches when there is no cached entry, its cid queue is empty, or its deadline has
            // passed.
            if (oid == null || applyAd?.upin!! < System.currentTimeMillis()) {
                applyAd = cache.fetchAd(slotId)
                entity = applyAd

                if (applyAd != null) {
                    // Ids of creatives whose app is not installed
                    val notInstalledIds = applyAd.creative?.filter { a ->
                        !AppsRepository.getInstance().isAppInstalled(a.tpackage ?: "")
                    }?.map { it.cid }

                    // Keep only cids of creatives whose app is not installed
                    val cids = applyAd.cids ?: throw IllegalStateException("Harbour $slotId ad's cid queue null")
                    // Keeps only queued cids whose creative's package is not installed. If the
                    // creative list is null, every cid is dropped and the next check throws.
                    applyAd.cids = ConcurrentLinkedQueue(cids.filter { notInstalledIds != null && notInstalledIds.contains(it) })
                    val isOutOfCids = applyAd.cids?.isEmpty() == true
                    if (isOutOfCids) {
                        // The catch block matches this message text to report state 3. Rewording
                        // it changes the reported state. The same applies to the messages thrown
                        // at 259 and 293.
                        throw IllegalStateException("has been installed in all ad")
                    }
                    applyAd.loadCids = ArrayList()
                    applyAd.creative?.forEach { c ->
                        // Drains any value already waiting in the one-slot channel, such as the
                        // true that show() sends, so that receive() below waits for a signal sent
                        // after this preload started.
                        primaryChannel.poll()
                        preloadImages(primaryChannel, c)
                        // wait for the current creative's images before preloading the next one
                        val recv = primaryChannel.receive()
                    }

                    // Reads the fetched upin as a lifetime in seconds and stores an absolute
                    // deadline in milliseconds, e.g. 3600 becomes now + 3,600,000. Line 228
                    // refetches once that deadline has passed.
                    applyAd.upin = applyAd.upin?.times(1000)?.plus(System.currentTimeMillis())
                    cache.saveAd(slotId, applyAd)
                }
            }

            if (applyAd == null) {
                throw IllegalStateException("Harbour $slotId ad's creative null error")
            }

            var oAd = null as HarbourAdEntity.AdCreative?

            oAd = applyAd.creative?.find { it.cid == (applyAd.cids?.firstOrNull() ?: -1) }
            // The head is used directly only when its cid is in loadCids. loadCids is reset to
            // empty at 245 after each fetch.
            if (applyAd.loadCids!!.contains(oAd?.cid)) {
                if (oAd != null) {
                    creative = oAd

                    applyAd.cids?.poll()
                }
            } else if (oAd != null) {
                if (applyAd.loadCids?.isEmpty() == false) {
                    // fall back to the first queued cid whose images are already loaded
                    val index = applyAd.cids?.indexOfFirst { applyAd.loadCids!!.contains(it) }
                    // A null index also passes here, so elementAt is only safe because index is
                    // null only when cids is null.
                    if (index == null || index != -1) {
                        creative = applyAd.creative?.find { it.cid == applyAd.cids?.elementAt(index!!) }

                        applyAd.cids?.remove(applyAd.cids?.elementAt(index!!))
                    }
                }
                // Preloads the head's images anyway and waits for the result. The head is used
                // only if no already-loaded fallback was picked and the result was true.
                fallbackChannel.poll()
                preloadImages(fallbackChannel, oAd)
                val recv = fallbackChannel.receive()
                if (creative == null && recv) {
                    creative = oAd

                    applyAd.cids?.poll()
                }
            }
            val oCreative = creative

            // Creatives exist but none could be chosen, so this is reported as a resource failure
            // rather than a null ad.
            if (applyAd.creative != null && oCreative == null) {
                throw IllegalStateException("Harbour $slotId ad's resource can't be loaded")
            }

            nativeAd =
                if (applyAd.creative != null) {
                    if (oCreative != null) {
                        OkNativeAd(oCreative)
                    } else {
                        null
                    }
                } else null

            val unit = nativeAd
                ?: throw IllegalStateException("ad unit can not be null!")
            // An install-type creative whose app is now installed is discarded, and the cache is
            // rewritten from the remaining queue.
            if (unit.ttype == 1 && AppsRepository.getInstance()
                    .isAppInstalled(unit.tpackage ?: "")
            ) {
                refreshCache()
                nativeAd = null
                throw IllegalStateException("has been installed")
            }
            // A fresh non-negative id for each successful load. logShow reports it together with
            // the creative ids.
            requestId = Random.nextLong(Long.MAX_VALUE).toString()
            loaded = true
            // getListeners() returns a copy, so listeners can remove themselves during the
            // callback.
            getListeners().forEach {
                it.onAdShown(this@NativeAdLoader)
            }
        } catch (e: Exception) {
            ServerPrefs.isRunning.set(false)
            loaded = false
            // Each listener gets a state code and onAdLoaded, and is then removed. After a failure
            // it receives nothing further unless it is added again.
            getListeners().forEach {
                if (e.message?.contains("has been installed in all ad") == true) {
                    it.onLoadStateChanged(3)
                } else if (e.message?.contains("resource can't be loaded") == true) {
                    it.onLoadStateChanged(6)
                } else if (e.message?.contains("ad's creative null error") == true) {
                    it.onLoadStateChanged(7)
                } else {
                    it.onLoadStateChanged(2)
                }
                it.onAdLoaded(this@NativeAdLoader)
                removeListener(it)
            }
        }
        loading = false
    }

    suspend fun refreshCache() {
        val oId = entity?.cids?.peek()
        // With no cid left, the slot's cached entry is deleted. Otherwise the entity with its
        // shortened queue replaces the cached entry.
        if (oId == null) {
            cache.deleteByType(slotId)
        } else {
            cache.replaceAd(slotId, entity!!)
        }
    }
}
