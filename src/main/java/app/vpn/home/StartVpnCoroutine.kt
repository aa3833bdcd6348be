/*
 * Runs one VPN connection attempt from start to success or failure. It binds the client, checks
 * VPN consent, runs the start block, fetches the best server, starts proxies and waits for the
 * service. Each failure sends a fail or stop action and calls `stopVpn` with its own code. The
 * `connecting`, `connected` and `stopping` flags on `VpnManager` are shared with other callers. On
 * success it updates counters, ads and notifications.
 */
package app.vpn.home

import android.content.Context
import android.content.Intent
import android.net.VpnService
import app.ads.AdsRepository
import app.analysis.AnalysisRepository
import app.analysis.BuryingPoint
import app.analysis.BuryingPointSuccessCoroutine
import app.analysis.BuryingPointTriesCoroutine
import app.analysis.EstablishServiceFailCoroutine
import app.analysis.FetchServersFailCoroutine
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.datasource.net.okhttp.DeviceInfo
import app.datasource.notification.NotificationChannels
import app.vpn.BaseApp
import com.miderex.vpnmaster.home.ui.activity.HomeActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

internal class StartVpnCoroutine(
    val vpnManager: VpnManager,
    val context: Context
) {

    val repository: VpnManager
        get() = vpnManager

    private val startVpnBlockCoroutine by lazy { StartVpnBlockCoroutine(this) }

    private val waitForVpnBlockCoroutine by lazy { WaitForVpnBlockCoroutine(this) }

    suspend fun run() {
        val startTime = System.currentTimeMillis()
        // A second call while an attempt is running returns at once. Only the success path at the
        // end clears this flag here.
        if (!vpnManager.connecting.compareAndSet(false, true)) {
            return
        }

        vpnManager.sendVpnAction(context, "com.vpnmaster.vpn.ACTION_VPN_CONNECTING")

        // If the bind result is false, the attempt stops with code 10.
        val bindService = vpnManager.launchClient().await()
        if (!bindService) {
            vpnManager.stopVpn(context, 10)
            return
        }

        val nativeLibraryDir = context.applicationInfo.nativeLibraryDir
        // A native library path under `/mnt/asec` ends the attempt with code 12. `connectedState`
        // is set to true first.
        if (nativeLibraryDir.contains("/mnt/asec", true)) {
            vpnManager.connectedState.value = true
            vpnManager.stopVpn(context, 12)
            return
        }

        vpnManager.connectedState.value = false

        val canStart = try {
            // `prepare` returns null when the app already holds VPN consent. Any exception counts
            // as no consent.
            VpnService.prepare(context.applicationContext) == null
        } catch (e: Exception) {
            false
        }

        vpnManager.connectingState.value = false
        if (!canStart) {
            // Opens the home screen with the permission action, then suspends until a stop event
            // arrives. If that event is false, the attempt stops with code 11.
            var intent = Intent(context, HomeActivity::class.java)
            intent.action = "com.vpnmaster.vpn.ACTION_VPN_PERMISSION"
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)

            vpnManager.stoppedState.value = true
            if (!vpnManager.getStopEvents().receive()) {
                vpnManager.connectingState.value = true
                vpnManager.stoppedState.value = false
                vpnManager.stopVpn(context, 11)
                return
            }

            vpnManager.stoppedState.value = false
        }

        // `stopping` stays true through the remaining steps. Every exit path after this resets it.
        vpnManager.stopping.set(true)
        vpnManager.refreshClient(context)

        // `NonCancellable` lets the start block finish even if the calling coroutine is cancelled.
        val canRunVpn = withContext(NonCancellable, startVpnBlockCoroutine::run)
        if (!canRunVpn) {
            vpnManager.sendVpnAction(context, "com.vpnmaster.vpn.ACTION_VPN_FAIL")
            vpnManager.stopVpn(context, 8)
            vpnManager.stopping.set(false)
            return
        }

        vpnManager.sendVpnAction(context, "com.vpnmaster.vpn.ACTION_FETCH_SERVERS")
        val optimumCountry = ServerFetcher.getInstance().loadAsync(vpnManager.dispatcher).await()

        val async = BuryingPoint.INSTANCE

        // No server from the fetch sends a fail event and stops the attempt with code 5.
        if (optimumCountry?.first == null) {
            async.launch(block = FetchServersFailCoroutine())
            vpnManager.sendVpnAction(context, "com.vpnmaster.vpn.ACTION_VPN_FAIL")
            vpnManager.stopVpn(context, 5)
            vpnManager.stopping.set(false)
            return
        }

        vpnManager.sendVpnAction(context, "com.vpnmaster.vpn.ACTION_ESTABLISH_SERVICE")
        async.logCount(500)

        // Keys the default ad id on the server's country abbreviation, or the device country code
        // if that is null, with a counter starting at 0.
        AdsRepository.getInstance().defaultAdId =
            Pair(optimumCountry.second.abbreviation ?: DeviceInfo.getCountryCode(), AtomicInteger(0))

        GlobalScope.launch(block = ProxyCoroutine(optimumCountry))

        // If a traffic log exists, its `endAction` runs and its log is passed on. Otherwise `v` is
        // null.
        val v = AnalysisRepository.getInstance().getTrafficLog()?.run {
            endAction.invoke()
            this.log
        }

        val arrayList = arrayOf(optimumCountry.first).toList()
        // 0 = enabled, 1 = disabled, 2 or anything else = default (enabled)
        val notificationMode = PrefsHolder.prefs?.getInt("enableNotification", 2) ?: 2
        val notificationEnabled = when (notificationMode) {
            2 -> null
            0 -> true
            1 -> false
            else -> null
        }
        // For example, mode 1 gives false, while modes 2 or 7 give null, which becomes true.
        val notification = notificationEnabled ?: true
        val vu = ServerPrefs.instance.isSmoothCasting() ?: false
        vpnManager.fetchProxies(context, v, arrayList, notification, vu)

        // If waiting for the service fails, a fail event is sent and the attempt stops with code
        // 3.
        val canRunWaitForVpn = withContext(NonCancellable, waitForVpnBlockCoroutine::run)
        if (!canRunWaitForVpn) {
            async.launch(block = EstablishServiceFailCoroutine())
            vpnManager.sendVpnAction(context, "com.vpnmaster.vpn.ACTION_VPN_FAIL")
            vpnManager.stopVpn(context, 3)
            vpnManager.stopping.set(false)
            return
        }

        async.launch(block = BuryingPointTriesCoroutine())

        val serverPrefs = ServerPrefs.instance
        // The connect count goes up by one per successful connection, for example from 4 to 5.
        val connectCount = serverPrefs.getConnectCount() + 1
        serverPrefs.setConnectCount(connectCount)

        async.launch(block = BuryingPointSuccessCoroutine())

        // Ads load only when the `vu` pref is 0 and total clicks are below the AdMob maximum.
        if ((PrefsHolder.prefs?.getInt("vu", 0) ?: 0) == 0) {
            if (ServerPrefs.instance.getClickCountTotal() < ServerPrefs.instance.getAdMobClickMax()) {
                AdsRepository.getInstance().loadAdsSequentially(22000L)
            }
        }

        // The flags are switched only after every step above has succeeded.
        vpnManager.connecting.getAndSet(false)
        vpnManager.connected.getAndSet(true)
        vpnManager.stopping.getAndSet(false)

        // The show-ads success action is sent before the plain success action. The ongoing
        // notification is then cancelled.
        vpnManager.sendVpnAction(context, "com.vpnmaster.vpn.ACTION_VPN_SUCCESS_SHOW_ADS")
        vpnManager.sendVpnAction(context, "com.vpnmaster.vpn.ACTION_VPN_SUCCESS")
        BaseApp.notificationManager?.cancel(NotificationChannels.NOTIFICATION_ID)
    }
}
