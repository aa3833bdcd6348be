/*
 * Establishes the session's tun interface from the current proxy and the service's app lists. It
 * also swaps the new descriptor into vpnInterface, closing the previous one.
 */
package app.vpn

import android.content.pm.PackageManager
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import app.config.VpnPaths
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Builds the tun interface with VpnService.Builder and establishes it: the tunnel address, the DNS
 * server tun2socks answers through the local relay, a default route (and IPv6 when the proxy has
 * it), and the per-app rules. The descriptor is kept in vpnInterface and returned; null when the
 * system refused (no VPN consent).
 */
class ServiceAsyncTask(private val service: BaseVpnService, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> ParcelFileDescriptor? {
    override suspend fun invoke(scope: CoroutineScope): ParcelFileDescriptor? {
        val config = VpnPaths.config
        val proxy = service.currentProxy
        // A proxy mtu of 0 or below, or no proxy, falls back to 1500. The IPv4 prefix of 30 spans
        // four addresses, and the DNS address also gets its own /32 route.
        val builder = service.Builder()
            .setSession(service.applicationInfo.loadLabel(service.packageManager).toString())
            .setMtu(if (proxy != null && proxy.mtu > 0) proxy.mtu else VPN_MTU)
            .addAddress(config.vpnNormalAddress, 30)
            .addDnsServer(config.vpnDnsAddress)
            .addRoute("0.0.0.0", 0)
            .addRoute(config.vpnDnsAddress, 32)
        // Only a proxy flagged ipv6 gets the IPv6 address (a /126, four addresses) and the IPv6
        // default route.
        if (proxy?.ipv6 == true) {
            builder.addAddress(PRIVATE_VLAN6_CLIENT, 126)
            builder.addRoute("::", 0)
        }
        // The app's own package never gets a rule of either kind.
        val allowed = service.allowedPackages.filter { it != service.packageName }
        try {
            // VpnService.Builder does not accept allowed and disallowed apps together. A non-empty
            // allowed list therefore ignores the bypass and blocked lists entirely.
            if (allowed.isNotEmpty()) {
                // Only the listed apps go through the tunnel.
                allowed.forEach { addRule { builder.addAllowedApplication(it) } }
            } else {
                (service.bypassApps + service.blockedPackages).distinct()
                    .filter { it != service.packageName }
                    .forEach { addRule { builder.addDisallowedApplication(it) } }
            }
        } catch (e: Exception) {
            // A rule failure other than a missing package skips the remaining rules, but the
            // interface is still established.
            Log.w(TAG, "app rules", e)
        }
        // setMetered exists from API 29 on.
        if (Build.VERSION.SDK_INT >= 29) builder.setMetered(false)
        service.mainPendingIntent?.let { builder.setConfigureIntent(it) }
        // Any exception from establish also ends as a null result.
        val pfd = try {
            builder.establish()
        } catch (e: Exception) {
            Log.w(TAG, "establish", e)
            null
        }
        if (pfd != null) {
            // The previous descriptor is closed only when it is a different object, so
            // re-establishing never closes the one being returned. On a null result the old
            // descriptor stays in place.
            service.vpnInterface?.let { old -> if (old !== pfd) try { old.close() } catch (_: Exception) {} }
            service.vpnInterface = pfd
        }
        return pfd
    }

    /** A package that is not installed is skipped. */
    private inline fun addRule(rule: () -> Unit) {
        try {
            rule()
        } catch (_: PackageManager.NameNotFoundException) {
        }
    }

    companion object {
        private const val TAG = "ServiceAsyncTask"
        private const val VPN_MTU = 1500
        private const val PRIVATE_VLAN6_CLIENT = "fdfe:dcba:9876::1"
    }
}
