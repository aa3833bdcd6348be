/*
 * Starts the VPN with the app context, creating the shared VpnManager first if none exists.
 */
package app.home.coroutine

import app.vpn.BaseApp
import app.vpn.home.VpnManager

suspend fun onStopCoroutine() {
        if (VpnManager.getInstance() == null) {
            // Double-checked lock so that concurrent callers create only one manager.
            synchronized(VpnManager::class.java) {
                if (VpnManager.getInstance() == null) {
                    VpnManager.setInstance(VpnManager())
                }
            }
        }
        val vpnManager = VpnManager.getInstance()!!
        val context = BaseApp.getContext()!!
        vpnManager.startVpn(context)
}
