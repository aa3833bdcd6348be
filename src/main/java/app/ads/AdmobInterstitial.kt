/*
 * Wraps one AdMob interstitial ad unit behind the AdItem interface. Construction builds the
 * InterstitialAd with a listener that holds the creation time, records a region code, and launches
 * loadInterstitialAfterDelay on the main dispatcher, so loading starts without any call from the
 * owner. The flags loaded, loading, ready and closed are internal, so that listener and the show
 * coroutine can read and write them directly. Once closed is set, isLoaded reports false and
 * isShown reports true. show only records the scene and logs; admobInterstitialShowContinuation
 * does the rest.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import app.analysis.BuryingPoint
import app.datasource.ServerPrefs
import app.datasource.net.okhttp.DeviceInfo
import app.vpn.BaseApp
import app.vpn.home.VpnManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class AdmobInterstitial(
    internal val position: Int,
    private val adId: String,
) : AdItem {

    /**
     * Callers notify a copy from copyListeners, so a listener can be removed mid-loop; addListener
     * skips null and entries already present.
     */
    private val listeners = mutableListOf<AdListener2>()
    internal val ready = AtomicBoolean(false)
    private var scene = -1
    internal var loaded = false
    @JvmField internal val closed = AtomicBoolean(false)
    internal var loading = true

    internal var priority = 1

    /**
     * Read from VpnManager at field initialisation and again in init; isPremium reports it.
     */
    private var isAdFree: Boolean = VpnManager.getInstance().isConnected

    @JvmField internal var ad: InterstitialAd? = InterstitialAd(BaseApp.context).apply {
        adUnitId = this@AdmobInterstitial.adId
        adListener = InterstitialAdListener(this@AdmobInterstitial, Ref.LongRef().apply { element = System.currentTimeMillis() })
    }

    internal var cityCode = ""

    init {
        val vm = VpnManager.getInstance()
        isAdFree = vm.isConnected
        // While the VPN is connected the code is the selected server's abbreviation in upper case,
        // so "us" becomes "US". With no selected server, or while disconnected, the device country
        // code is used.
        cityCode = if (isAdFree) {
            ServerPrefs.userSelectServer?.abbreviation?.uppercase(Locale.ENGLISH)
                ?: DeviceInfo.getCountryCode()
        } else {
            DeviceInfo.getCountryCode()
        }
        // Launched on GlobalScope, so the load is not tied to any lifecycle scope.
        GlobalScope.launch(Dispatchers.Main) {
            loadInterstitialAfterDelay()
        }
    }

    internal val adUnitId: String get() = adId

    /**
     * The scene of the last show.
     */
    internal val showPosition: Int get() = scene

    companion object {
        /**
         * copyListeners() for the Java show coroutine.
         */
        @JvmStatic
        fun copyListeners(interstitial: AdmobInterstitial): ArrayList<AdListener2> = ArrayList(interstitial.listeners)
    }

    suspend fun safeLoadAds() = loadAdWithRetry()

    internal fun copyListeners(): List<AdListener2> = listeners.toList()

    override fun getProvider(): Int = position
    /**
     * Reports priority, not the scene passed to show; showPosition gives that.
     */
    override fun getScene(): Int = priority
    override fun getAdObject(): Any? = ad
    override fun isPremium(): Boolean = isAdFree
    override fun isLoaded(): Boolean = loaded && !closed.get()
    override fun isLoading(): Boolean = loading
    override fun getRetryCount(): Int = 0
    override fun getMaxRetry(): Int = 0
    override fun getCountryCode(): String = cityCode
    override fun isShown(): Boolean = closed.get()
    override fun isNativeAd(): Boolean = false

    override fun addListener(w: AdListener2?) {
        if (w == null) return
        if (!listeners.contains(w)) listeners.add(w)
    }

    override fun removeListener(w: AdListener2) {
        listeners.remove(w)
    }

    override fun show(group: ViewGroup?, scene: Int, a: Activity?, listener: RewardedAdShowListener?, reVideo: Boolean, showPointView: Boolean) {
        this.scene = scene
        BuryingPoint.logAdmobShow(ad?.adUnitId)
        GlobalScope.launch(Dispatchers.Main) {
            admobInterstitialShowContinuation(this@AdmobInterstitial)
        }
    }

    /**
     * Calls loadAd once; on an exception it waits 3 seconds and tries once more. If the second
     * attempt also throws, each listener in a copy of the list gets onDismiss and then onAdLoaded
     * and is removed, so each is told once. Iterating the copy keeps these removals from breaking
     * the loop.
     */
    internal suspend fun loadAdWithRetry() {
        try {
            ad?.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            delay(3_000)
            try {
                ad?.loadAd(AdRequest.Builder().build())
            } catch (e1: Exception) {
                copyListeners().forEach {
                    it.onDismiss()
                    it.onAdLoaded(this)
                    removeListener(it)
                }
            }
        }
    }

    override fun reset() {
    }

    override fun destroy() {
    }
}
