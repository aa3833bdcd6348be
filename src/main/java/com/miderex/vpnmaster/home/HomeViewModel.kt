package com.miderex.vpnmaster.home

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy
import com.miderex.vpnmaster.AppApplication
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.activities.model.RewardedResult
import com.miderex.vpnmaster.home.model.AppInfo
import com.miderex.vpnmaster.home.model.UpgradeInfo
import com.miderex.vpnmaster.location.model.UsageReport
import com.miderex.vpnmaster.slider.model.InvitationInfo
import kotlin.Triple
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import app.ads.AdItem
import app.ads.AdListenerAdapter
import app.ads.AdsRepository
import app.ads.CoroutineUtils
import app.analysis.AnalysisRepository
import app.datasource.net.NetworkRepository
import app.vpn.home.AppsRepository
import app.vpn.home.ConnectionRepository
import app.vpn.home.HomeViewModelInitAction
import app.vpn.home.TrafficCallback
import app.vpn.home.UpgradeRepository
import app.vpn.home.VpnManager
import app.vpn.home.UpdateUsingCountAction
import app.datasource.ServerPrefs
import app.datasource.PrefsHolder
import android.animation.ValueAnimator
import app.pay.PayRepository
import app.slider.InvitationViewModel
import app.slider.RedeemRewardedRepository
import app.pool.AppUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData

class HomeViewModel(
    application: Application,
    @JvmField val dataRepository: AppsRepository,
    connectionRepository: ConnectionRepository,
    private val upgrade: UpgradeRepository,
    private val ads: AdsRepository,
    private val vpn: VpnManager,
    private val networkRepository: NetworkRepository,
    val rewardedRepository: RedeemRewardedRepository,
    @JvmField val shareRepository: InvitationViewModel,
    payRepository: PayRepository,
) :
    AndroidViewModel(application), TrafficCallback {
    val glVPNAction = MutableLiveData<Boolean>()

    val started = AtomicBoolean(false)
    val glConnectionDuration = MutableLiveData<Long>(0L)
    /**
     * Starts with no traffic, no proxy and the idle tips text, so the UI has a status before any
     * VPN message.
     */
    val glStatusMessage = MutableLiveData<Triple<Traffic?, Proxy?, String?>>(Triple(null, null, application.getString(R.string.text_status_tips)))
    val glIsConnected = MutableLiveData<Boolean>(false)
    val glIsConnecting = MutableLiveData<Boolean>(false)
    val glIsDisconnecting = MutableLiveData<Boolean>(false)
    val glShowAds = MutableLiveData<Boolean>()
    val glIsLoadingAds = MediatorLiveData<Boolean>()
    val glOnReconnect = MutableLiveData<Boolean>()
    var glAutoConnect = MutableLiveData<Boolean>(false)
    var glUsageReport = MutableLiveData<UsageReport>()
    val glPostUsageReport = MediatorLiveData<UsageReport>()
    val glPostVPNState = MutableLiveData<String>()
    /**
     * Holds the four onTrafficUpdate arguments in call order.
     */
    val onTrafficCallLive = MutableLiveData<Quadruple<Traffic?, Proxy?, Int, Long>>()
    val glAppsList: LiveData<MutableList<AppInfo>> = dataRepository.filteredAppsLiveData
    val glNoNetConnect = networkRepository.internetStatus
    val glUpgradeInfo = upgrade.upgradeLiveData
    val glRewardResult = MutableLiveData<RewardedResult>()
    val globalInvitationEvents = MediatorLiveData<InvitationInfo>()
    val glRewardedLoaded = MutableLiveData<Boolean>()

    init {
        AnalysisRepository.getInstance()
        shareRepository.preload()
    }

    val invitationViewModel = shareRepository
    val glShareResult = MediatorLiveData<InvitationInfo>()
    private val centerVpnFlowDispatcher: Channel<Boolean> = CoroutineUtils.newChannel(1)

    init {
        CoroutineUtils.newChannel<Boolean>(1)
        // This block follows every property above, so the launched action sees them all assigned;
        // moving it earlier would expose unset fields.
        CoroutineUtils.launch(GlobalScope, Dispatchers.Main, block = HomeViewModelInitAction(this, application, null))
    }

    /**
     * 监听实时流量。
     */
    @Override
    override fun onTrafficUpdate(inTraffic: Traffic?, lastInTraffic: Proxy?, avgOutTraffic: Int, consumeTraffic: Long) {
        onTrafficCallLive.setValue(Quadruple(inTraffic, lastInTraffic, avgOutTraffic, consumeTraffic))
    }

    /**
     * 流量和链接时长。
     */
    @Override
    override fun onTrafficStats(tag: Int, traffic: Traffic?, proxy: Proxy?, duration: Long) {
        // Stats arriving while disconnected are dropped, so they cannot replace a status set by
        // onMessage.
        if (!VpnManager.getInstance().isConnected) {
            return
        }
        // The third slot holds the formatted duration string, not the raw Long.
        val trafficStatus = Triple(traffic, proxy, AppUtils.formatDuration(duration))
        glStatusMessage.postValue(trafficStatus)
    }

    @Override
    override fun onMessage(action: String) {
        // Any action not listed leaves both glStatusMessage and glPostVPNState unchanged.
        when (action) {
            "com.vpnmaster.vpn.ACTION_FETCH_SERVERS",
            "com.vpnmaster.vpn.ACTION_VPN_FAIL",
            "com.vpnmaster.vpn.ACTION_VPN_STOP",
            "com.vpnmaster.vpn.ACTION_VPN_CONNECTING",
            "com.vpnmaster.vpn.ACTION_VPN_SUCCESS_SHOW_ADS",
            "com.vpnmaster.vpn.ACTION_CHECK_CONNECTIONS",
            "com.vpnmaster.vpn.ACTION_VPN_DISCONNECTING",
            "com.vpnmaster.vpn.ACTION_VPN_SUCCESS",
            "com.vpnmaster.vpn.ACTION_ESTABLISH_SERVICE" -> {
                // STOP and FAIL share the idle tips text with the initial status; both success
                // actions show the connected text.
                val vpnState = when (action) {
                    "com.vpnmaster.vpn.ACTION_VPN_CONNECTING" -> getApplication<AppApplication>()?.getString(R.string.text_status_connecting)
                    "com.vpnmaster.vpn.ACTION_VPN_STOP" -> getApplication<AppApplication>()?.getString(R.string.text_status_tips)
                    "com.vpnmaster.vpn.ACTION_VPN_FAIL" -> getApplication<AppApplication>()?.getString(R.string.text_status_tips)
                    "com.vpnmaster.vpn.ACTION_VPN_SUCCESS_SHOW_ADS" -> getApplication<AppApplication>()?.getString(R.string.text_status_connected)
                    "com.vpnmaster.vpn.ACTION_CHECK_CONNECTIONS" -> getApplication<AppApplication>()?.getString(R.string.text_status_checking_connection)
                    "com.vpnmaster.vpn.ACTION_VPN_DISCONNECTING" -> getApplication<AppApplication>()?.getString(R.string.text_status_disconnecting)
                    "com.vpnmaster.vpn.ACTION_VPN_SUCCESS" -> getApplication<AppApplication>()?.getString(R.string.text_status_connected)
                    "com.vpnmaster.vpn.ACTION_ESTABLISH_SERVICE" -> getApplication<AppApplication>()?.getString(R.string.text_status_setup_service)
                    "com.vpnmaster.vpn.ACTION_FETCH_SERVERS" -> getApplication<AppApplication>()?.getString(R.string.text_status_fetch)
                    else -> getApplication<AppApplication>()?.getString(R.string.text_status_tips)
                }
                // Traffic and proxy are cleared on every state message; vpnState is null if
                // getApplication returns null.
                val status = Triple(null as Traffic?, null as Proxy?, vpnState)
                glStatusMessage.postValue(status)
                // Observers get the raw action string, not the localized text.
                glPostVPNState.setValue(action)
            }
        }
    }

    fun getCenterVpnFlowDispatcher(): Channel<Boolean> {
        // poll() runs on every call, not just the first, before the shared channel is returned.
        centerVpnFlowDispatcher.poll()
        return centerVpnFlowDispatcher
    }

    fun loadAd(listener: AdListenerAdapter?): AdItem {
        // Same fetch as loadAdWith, but with no listener and 1 instead of 4 as the second
        // argument.
        return ads.fetchAdOnce(null, 1)
    }

    fun loadAdWith(listener: AdListenerAdapter?): AdItem {
        return ads.fetchAdOnce(listener, 4)
    }

    fun setLoadingState(isConnecting: Boolean) {
        glOnReconnect.setValue(isConnecting)
    }

    // Names the home screen, the launcher and the VPN flows use for the state above.
    @JvmField val isConnecting: MutableLiveData<Boolean> = glIsConnecting
    @JvmField val isDisconnecting: MutableLiveData<Boolean> = glIsDisconnecting
    @JvmField val isAutoConnect: MutableLiveData<Boolean> = glAutoConnect
    @JvmField val usageReport: MutableLiveData<UsageReport> = glUsageReport
    @JvmField val usageReportEvents: MediatorLiveData<UsageReport> = glPostUsageReport
    @JvmField val adsLoaded: MediatorLiveData<Boolean> = glIsLoadingAds
    @JvmField val invitationEvents: MediatorLiveData<InvitationInfo> = globalInvitationEvents
    @JvmField val invitationInfo: MediatorLiveData<InvitationInfo> = glShareResult
    @JvmField val shareStore: InvitationViewModel = shareRepository
    @JvmField val adsRepository: AdsRepository = ads
    val vpnManager: VpnManager = vpn
    val _actionMessage: MutableLiveData<String> = glPostVPNState
    val _rewardResult: MutableLiveData<RewardedResult> = glRewardResult
    val rewardResult: LiveData<RewardedResult> = glRewardResult
    val rewardedLoaded: MutableLiveData<Boolean> = glRewardedLoaded

    /** True while the home screen shows its loading state after a connection. */
    @JvmField val loading = MutableLiveData<Boolean>()
    /** True while a connection the user started is under way. */
    @JvmField val connecting = MutableLiveData<Boolean>()
    /** Set 300 ms after a successful connection; the home screen then settles its button. */
    @JvmField val startState = MutableLiveData<Boolean>()
    /** Set once the user stopped the VPN and the stop ad was dismissed. */
    @JvmField val stopFlag = MutableLiveData<Boolean>()
    /** Whether one of the interstitial slots holds a loaded ad. */
    @JvmField val hasLoadedAd = MutableLiveData<Boolean>()
    /** True when the VPN consent was refused; the home screen then explains it. */
    @JvmField val permissionRequired = MutableLiveData<Boolean>()
    /** Posted when the home screen resumes after one of the drawer's screens. */
    @JvmField val needCleanData = MutableLiveData<Boolean>()
    @JvmField val starting = AtomicBoolean(false)
    @JvmField val rewardGranted = AtomicBoolean(false)
    @JvmField val rewardUnlocked = AtomicBoolean(false)
    @JvmField val pendingPermission = AtomicBoolean(false)
    @JvmField val boosting = AtomicBoolean(false)
    /** Pulse of the premium server icon on the home screen. */
    @JvmField val ringAnim: ValueAnimator = ValueAnimator.ofFloat(1.0f, 1.2f).apply {
        duration = 600L
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
    }

    // Launcher bottom sheet: closed, shown, and a drag that must wait for a connection.
    @JvmField val sheetClosed = MutableLiveData<Boolean>()
    @JvmField val sheetVisible = MutableLiveData<Boolean>()
    @JvmField val pending = AtomicBoolean(false)
    @JvmField val dismissHandlers = DismissHandlers()

    /** Connection results, one per connect the home screen or the launcher waits for. */
    fun getConnectState(): Channel<Boolean> = centerVpnFlowDispatcher

    /** Drops a stale result, then hands out the channel the next connection result arrives on. */
    fun connectResults(): Channel<Boolean> = getCenterVpnFlowDispatcher()

    fun updateConnecting(connecting: Boolean) {
        glIsConnecting.setValue(connecting)
    }

    fun setLoading(loading: Boolean) {
        this.loading.setValue(loading)
    }

    /** Counts one launch of the package in the launcher's usage order. */
    fun updateUsingCount(packageName: String) {
        CoroutineUtils.launch(GlobalScope, Dispatchers.IO, block = UpdateUsingCountAction(this, packageName, null))
    }

    /**
     * Applies a rewarded ad shown from a notification or a ready dialog: one more hour of premium
     * servers (at most five), as the location screen grants for a reward.
     */
    fun rewardedSetter(contentType: Int?, rewarded: Boolean) {
        if (!rewarded) return
        val granted = minOf(3_600_000L + ServerPrefs.INSTANCE.premiumRemaining, 5 * 3_600_000L)
        PrefsHolder.prefs?.edit()?.putLong("lastPremiumServerUpdate", System.currentTimeMillis())
            ?.putLong("premiumServerTime", granted)?.apply()
        ServerPrefs.canRefreshPremium = true
        rewardGranted.set(true)
        glRewardedLoaded.setValue(false)
    }

    /** Shows the connect ad for a launcher tap; the listener runs when that ad is dismissed. */
    inner class DismissHandlers {
        fun add(listener: AdListenerAdapter, scene: Int): AdItem? = ads.fetchAdOnce(listener, scene)
    }

    @Keep
    data class Quadruple<out A, out B, out C, out D>(
        val first: A,
        val second: B,
        val third: C,
        val fourth: D
    ) : Serializable {
        /**
         * Omits the class and field names, e.g. (t, p, 3, 10) instead of Quadruple(first=t, ...).
         */
        @Override
        override fun toString(): String = "($first, $second, $third, $fourth)"
    }
}
