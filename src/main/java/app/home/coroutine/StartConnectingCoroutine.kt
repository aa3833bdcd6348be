/*
 * Starts the VPN with the application context and does nothing if that context is null.
 */
package app.home.coroutine

import android.content.Context
import app.vpn.BaseApp

suspend fun startConnectingCoroutine() {
    val ctx: Context = BaseApp.context ?: return
    val vpnManager2: app.vpn.home.VpnManager = app.vpn.home.VpnManager.getInstance()
    vpnManager2.startVpn(ctx)
}
