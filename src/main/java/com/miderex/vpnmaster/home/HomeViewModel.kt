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
import modules.shared.app.analytics.AnalysisRepository
import app.datasource.net.NetworkRepository
import app.vpn.home.AppsRepository
import app.vpn.home.ConnectionRepository
import app.vpn.home.HomeViewModelInitAction
import app.vpn.home.TrafficCallback
import app.vpn.home.UpgradeRepository
import app.vpn.home.VpnManager
import app.pay.PayRepository
import app.slider.InvitationViewModel
import app.slider.RedeemRewardedRepository
import modules.shared.core.util.DurationFormatter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData

class HomeViewModel(
    application: Application,
    private val dataRepository: AppsRepository,
    connectionRepository: ConnectionRepository,
    private val upgrade: UpgradeRepository,
    private val ads: AdsRepository,
    private val vpn: VpnManager,
    private val networkRepository: NetworkRepository,
    private val rewardedRepository: RedeemRewardedRepository,
    private val shareRepository: InvitationViewModel,
    payRepository: PayRepository,
) :
    a(application), TrafficCallback {
    val glVPNAction = MutableLiveData<Boolean>()

    val started = AtomicBoolean(false)
    val glConnectionDuration = MutableLiveData<Long>(0L)
    /**
     * Starts with no traffic, no proxy and the idle tips text, so the UI has a status before any
     * VPN message.
     */
    val glStatusMessage = MutableLiveData<Triple<Traffic?, Proxy?, String?>>(k(null, null, application.getString(R.string.text_status_tips)))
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
    }

    val invitationViewModel = shareRepository
    val glShareResult = MediatorLiveData<InvitationInfo>()
    private val centerVpnFlowDispatcher: Channel<Boolean> = CoroutineUtils.newChannel(1)

    init {
        CoroutineUtils.newChannel<Boolean>(1)
        // This block follows every property above, so the launched action sees them all assigned;
        // moving it earlier would expose unset fields.
        CoroutineUtils.launch(GlobalScope, Dispatchers.Main, block = HomeViewModelInitAction(this, application))
    }

    /**
     * 监听实时流量。
     */
    @Override
    override fun onTrafficUpdate(inTraffic: Traffic?, lastInTraffic: Proxy?, avgOutTraffic: Int, consumeTraffic: Long) {
        onTrafficCallLive.j(Quadruple(inTraffic, lastInTraffic, avgOutTraffic, consumeTraffic))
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
        val trafficStatus = k(traffic, proxy, DurationFormatter.format(duration))
        glStatusMessage.k(trafficStatus)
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
                val status = k(null as Traffic?, null as Proxy?, vpnState)
                glStatusMessage.k(status)
                // Observers get the raw action string, not the localized text.
                glPostVPNState.j(action)
            }
        }
    }

    fun getCenterVpnFlowDispatcher(): Channel<Boolean> {
        // m() runs on every call, not just the first, before the shared channel is returned.
        centerVpnFlowDispatcher.m()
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
        glOnReconnect.j(isConnecting)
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
