/*
 * Wraps one AdMob unified native ad and renders it either into a caller's ViewGroup or in a
 * full-screen NativeInterstitialActivity. The constructor builds an AdLoader whose loaded and
 * failure listeners share one start-time reference, records a region code, and schedules
 * nativeLoadAdCoroutine on the main dispatcher. NativeAdLoadedListener then stores the
 * UnifiedNativeAd and sets loaded, loading and priority. show reads nativeAd and sets shown, after
 * which isLoaded is false. destroy notifies listeners and releases the native ad.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import app.analysis.BuryingPoint
import app.datasource.ServerPrefs
import app.datasource.net.okhttp.DeviceInfo
import app.pool.AppUtils
import app.vpn.BaseApp
import app.vpn.home.VpnManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.ads.ui.NativeInterstitialActivity
import app.ads.nativeview.NativeAdBinder
import app.ads.nativeview.NativeAdCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class AdmobNativeAd(
    @JvmField internal val position: Int,
    private val adId: String,
) : AdItem {

    private val listeners = mutableListOf<AdListener2>()
    /**
     * Null until NativeAdLoadedListener stores the loaded ad, and null again after destroy; while
     * it is null, show draws nothing.
     */
    @JvmField internal var nativeAd: UnifiedNativeAd? = null
    private val shown = AtomicBoolean(false)
    @JvmField internal var scene = -1
    internal var loaded = false
    /**
     * Set only when show routes to the full-screen activity; isNativeAd reports it.
     */
    private var rendered = false
    private val viewHolder = NativeAdDetachListener(this)

    /**
     * The listener every bind of this ad registers (the same one instance).
     */
    val attachListener: View.OnAttachStateChangeListener get() = viewHolder

    internal var priority = 1

    @JvmField internal var loading = true

    @JvmField internal var cityCode = ""

    private var isAdFree: Boolean = VpnManager.getInstance().isConnected

    @JvmField internal val ready = AtomicBoolean(false)

    init {
        // Both listeners share one LongRef. It holds the start time here, and the loaded listener
        // overwrites it with the elapsed load time.
        val startTime = Ref.LongRef().apply { element = System.currentTimeMillis() }
        val adLoader = AdLoader.Builder(BaseApp.context, adId)
            .forUnifiedNativeAd(NativeAdLoadedListener(this, startTime))
            .withAdListener(NativeAdListener(this, adId, startTime))
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setMediaAspectRatio(2)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                    .build()
            ).build()

        isAdFree = VpnManager.getInstance().isConnected
        cityCode = if (isAdFree) ServerPrefs.userSelectServer?.abbreviation?.uppercase(Locale.ENGLISH)
            ?: DeviceInfo.getCountryCode()
        else DeviceInfo.getCountryCode()

        GlobalScope.launch(Dispatchers.Main) {
            nativeLoadAdCoroutine(this@AdmobNativeAd, adLoader)
        }
    }

    fun copyListeners(): List<AdListener2> = ArrayList(listeners)

    override fun getProvider(): Int = position
    override fun getScene(): Int = priority
    override fun getAdObject(): Any? = nativeAd
    override fun isPremium(): Boolean = isAdFree
    override fun getRetryCount(): Int = 0
    override fun getMaxRetry(): Int = 0
    override fun getCountryCode(): String = cityCode
    override fun isLoading(): Boolean = loading
    override fun isLoaded(): Boolean = loaded && !shown.get()
    override fun isShown(): Boolean = shown.get()

    override fun isNativeAd(): Boolean = rendered

    override fun addListener(w: AdListener2?) {
        if (w == null) return
        if (!listeners.contains(w)) listeners.add(w)
    }

    override fun removeListener(w: AdListener2) {
        listeners.remove(w)
    }

    override fun show(group: ViewGroup?, scene: Int, a: Activity?, listener: RewardedAdShowListener?, reVideo: Boolean, showPointView: Boolean) {
        this.scene = scene
        // With no container, the ad is parked in NativeAdCache under a random md5 key. The
        // activity receives that key as the "key" extra, with the scene passed alongside.
        if (group == null) {
            val key = AppUtils.md5(UUID.randomUUID().toString())
            NativeAdCache.put(key, this)
            // If the application context is null, no activity starts, but the ad is still marked
            // shown and rendered below.
            BaseApp.context?.let { context ->
                val intent = Intent(context, NativeInterstitialActivity::class.java)
                intent.flags = 872415232
                intent.putExtra("key", key)
                intent.putExtra("scene", scene)
                context.startActivity(intent)
            }
            shown.getAndSet(true)
            rendered = true
            return
        }
        // When nativeAd is null, nothing is drawn and no listener is told, but shown is still set
        // at the end, so isLoaded turns false either way.
        nativeAd?.let {
            // With reVideo, the layout is inflated and bound synchronously. Otherwise
            // AsyncLayoutInflater hands the view to NativeAdHolder later, so onAdReady below can
            // fire before the view exists.
            if (reVideo) {
                var view: View? = LayoutInflater.from(group.context).inflate(
                    NativeAdBinder.getAdLayoutId(scene, 0, it.videoController.hasVideoContent()), group, false
                )
                // The view with id ad_root inside the inflated layout is what gets bound; the cast
                // throws if that view is missing or is not a UnifiedNativeAdView.
                view = view?.findViewById(R.id.ad_root)
                NativeAdBinder.bindNativeAdView(scene, group, view as UnifiedNativeAdView, it, showPointView, viewHolder)
            } else {
                val i = AsyncLayoutInflater(group.context)
                i.inflate(
                    NativeAdBinder.getAdLayoutId(scene, 0, it.videoController.hasVideoContent()), group,
                    NativeAdHolder(it, this@AdmobNativeAd, reVideo, group, scene, showPointView)
                )
            }
            copyListeners().forEach { it.onAdReady() }
            BuryingPoint.logAdmobShow(adId)
        }
        shown.getAndSet(true)
    }

    override fun reset() {}

    /**
     * Listeners get onDismiss and then onAdLoaded(this) but stay registered. The native ad is then
     * destroyed and cleared, so a later show draws nothing.
     */
    override fun destroy() {
        copyListeners().forEach {
            it.onDismiss()
            it.onAdLoaded(this)
        }
        nativeAd?.destroy()
        nativeAd = null
    }

    suspend fun safeLoadAds(adLoader: AdLoader?) = loadAdWithRetry(adLoader)

    /**
     * One attempt, then a 3-second wait after an exception and one more attempt. If that also
     * throws, listeners get onDismiss and onAdLoaded but are not removed. A null adLoader does
     * nothing.
     */
    internal suspend fun loadAdWithRetry(adLoader: AdLoader?) {
        try {
            adLoader?.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            delay(3_000)
            try {
                adLoader?.loadAd(AdRequest.Builder().build())
            } catch (e1: Exception) {
                copyListeners().forEach {
                    it.onDismiss()
                    it.onAdLoaded(this)
                }
            }
        }
    }
}
