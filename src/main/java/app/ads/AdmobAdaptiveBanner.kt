/*
 * Builds an anchored adaptive AdMob banner sized to the screen width minus side margins, and
 * starts loading it during construction after a short random delay on the main thread.
 * AdLoadListener and the callbacks list carry load results to AdListener2 subscribers. show moves
 * the single AdView into a caller's container and marks it shown, so isLoaded turns false. The
 * premium flag and country code are read once at construction from VpnManager and ServerPrefs.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.analysis.BuryingPoint
import app.datasource.net.okhttp.DeviceInfo
import app.datasource.ServerPrefs
import app.vpn.home.VpnManager
import app.vpn.BaseApp
import app.pool.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class AdmobAdaptiveBanner(val adType: Int, adId: String) : AdItem {

    override fun getProvider(): Int {
        return adType
    }

    override fun getScene(): Int {
        return state
    }

    var loading = true
    var adView: AdView? = null
    var state = 1

    var loaded = false
    var bannerPosition = -1
    /**
     * Read through getCallbacks, which returns a copy, so listeners may remove themselves while
     * being notified.
     */
    internal var callbacks = mutableListOf<AdListener2>()
    var premium = false
    var adHeight = 0
    internal var countryCode: String = ""
    /**
     * Set by show and not cleared anywhere in this class, so a shown banner does not report as
     * loaded again.
     */
    val shown = AtomicBoolean(false)
    val reportSent = AtomicBoolean(false)
    var attachListener = AttachStateListener(this)

    init {
        // Creates VpnManager on demand with a null context if none exists yet, so the premium flag
        // can be read.
        if (VpnManager.instance == null) {
            synchronized(VpnManager::class.java) {
                if (VpnManager.instance == null) {
                    VpnManager.instance = VpnManager(context = null)
                }
            }
        }
        premium = VpnManager.instance!!.isPremium
        // Load start time, passed by reference to AdLoadListener below.
        val startTime: Ref.LongRef = Ref.LongRef()
        startTime.element = System.currentTimeMillis()
        this.adView = AdView(BaseApp.getContext()!!)
        if (BaseApp.windowManager == null) {
            synchronized(BaseApp::class.java) {
                if (BaseApp.windowManager == null) {
                    BaseApp.windowManager =
                        BaseApp.getContext()!!.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                }
            }
        }
        var size: AdSize? = null
        BaseApp.windowManager?.defaultDisplay?.let {
            val displayMetrics: DisplayMetrics = DisplayMetrics()
            it.getMetrics(displayMetrics)
            // Usable width in dp is pixels minus an 18 dp margin on each side, divided by density;
            // e.g. 1080 px at density 3, with 54 px margins, gives (1080 - 108) / 3 = 324 dp.
            val dpWidth: Int =
                ((displayMetrics.widthPixels.toFloat() - 2 * AppUtils.dpToPx(
                    BaseApp.getContext()!!, 18f
                )) / displayMetrics.density).toInt()
            size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                BaseApp.getContext()!!, dpWidth
            )
        }
        this.adView?.setAdSize(size)
        // Height stays 0 when no default display was available and no size was computed.
        val adHeight = if (size != null) {
            size!!.getHeightInPixels(BaseApp.getContext())
        } else {
            0
        }
        this.adHeight = adHeight
        this.adView?.adListener = AdLoadListener(this, adId, startTime)
        this.adView?.adUnitId = adId
        val view: AdView? = this.adView
        if (VpnManager.instance == null) {
            synchronized(VpnManager::class.java) {
                if (VpnManager.instance == null) {
                    VpnManager.instance = VpnManager(context = null)
                }
            }
        }
        premium = VpnManager.instance!!.isPremium

        // Premium users report the selected server's country in upper case, falling back to the
        // device country when no server or abbreviation is set.
        countryCode = if (premium) {
            ServerPrefs.userSelectServer?.abbreviation?.uppercase(Locale.ENGLISH)
                ?: DeviceInfo.getCountryCode()
        } else {
            DeviceInfo.getCountryCode()
        }
        // Loading runs on the main dispatcher after a short delay, so the constructor returns
        // before any request is made.
        GlobalScope.launch(Dispatchers.Main) {
            loadAdaptiveBannerAfterDelay(view = view)
        }
    }

    override fun addListener(listener: AdListener2?) {
        if (listener == null) return
        if (!callbacks.contains(listener)) {
            callbacks.add(listener)
        }
    }

    override fun show(
        container: ViewGroup?,
        position: Int,
        activity: Activity?,
        l: RewardedAdShowListener?,
        isImitation: Boolean,
        atBegin: Boolean
    ) {
        // A null container throws, so the banner is never shown without a parent.
        container ?: run {
            throw IllegalStateException("We need a parent view for showing banner ads")
        }
        this.bannerPosition = position
        val view: AdView? = this.adView
        if (view != null) {
            // Clears the target container and the view's current parent, so the AdView has no
            // parent when addView runs.
            container.removeAllViews()
            val view1 = view.parent as? ViewGroup
            view1?.removeAllViews()
            view.addOnAttachStateChangeListener(attachListener)
            container.addView(view)
            BuryingPoint.logAdShown(this.adView?.adUnitId)
        }
        shown.getAndSet(true)
    }

    /**
     * Each listener gets onDismiss and onAdLoaded before the AdView is destroyed and dropped.
     */
    override fun destroy() {
        getCallbacks().forEach {
            it.onDismiss()
            it.onAdLoaded(this)
        }
        this.adView?.destroy()
        this.adView = null
    }

    override fun isPremium(): Boolean {
        return premium
    }

    override fun isLoaded(): Boolean {
        return loaded && !shown.get()
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun getCountryCode(): String {
        return countryCode
    }

    override fun getAdObject(): Any? = adView

    override fun isNativeAd(): Boolean {
        return false
    }

    override fun getRetryCount(): Int {
        return 0
    }

    override fun removeListener(listener: AdListener2) {
        callbacks.remove(listener)
    }

    override fun getMaxRetry(): Int {
        return adHeight
    }

    override fun reset() {

    }

    override fun isShown(): Boolean {
        return shown.get()
    }

    fun getCallbacks(): List<AdListener2> {
        return callbacks.toList()
    }

    suspend fun safeLoadAds(adView: AdView?) = loadAdWithRetry(adView)

    /**
     * A null view is ignored. loadAd reports ordinary load failures through the ad listener, so
     * only an exception thrown by the call itself reaches these catch blocks. They try once more
     * after 3 s, and if that also throws, every listener gets onDismiss and onAdLoaded.
     */
    suspend fun loadAdWithRetry(adView: AdView?) {
        adView ?: return

        try {
            adView.loadAd(AdRequest.Builder().build())
            return
        } catch (e: Exception) {
            // retried once below after a short delay
        }
        delay(3000L)

        try {
            adView.loadAd(AdRequest.Builder().build())

        } catch (e: Exception) {
            getCallbacks().forEach {
                it.onDismiss()
                it.onAdLoaded(this)
            }
        }
    }
}
