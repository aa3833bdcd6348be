/*
 * Stops the VPN at most once per request. compareAndSet on stopRequested lets only the first
 * caller through, and only the connected branch resets that flag.
 */
package app.vpn.home

import android.content.Context

internal suspend fun stopVpnServiceFromAnyWhere(
    manager: VpnManager,
    context: Context,
    intent: Int,
) {
    if (!manager.stopRequested.compareAndSet(false, true)) return
    manager.sendVpnAction(context, "com.vpnmaster.vpn.ACTION_VPN_DISCONNECTING")
    // 等待异步结果：为 false 时以 10 停止，否则以传入的 intent 停止并复位标志
    val wasConnected = manager.launchClient().await()
    if (!wasConnected) {
        manager.stopVpn(context, 10)
        return
    }
    manager.stopVpn(context, intent)
    manager.stopRequested.set(false)
    manager.connected.set(false)
}
