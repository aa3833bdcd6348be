/*
 * Waits for the VPN client launch, then maps the manager's state to an action string, checking
 * connected, then connecting, then stop requested, and otherwise stop.
 */
package app.vpn.home

class VpnActionCoroutine(private val vpnRepository: VpnManager) {
    private suspend fun getCurrentAction(): String {
        vpnRepository.launchClient().await()
        return when {
            vpnRepository.isConnected() -> "com.vpnmaster.vpn.ACTION_VPN_SUCCESS"
            vpnRepository.isConnecting() -> "com.vpnmaster.vpn.ACTION_VPN_CONNECTING"
            vpnRepository.stopRequested.get() -> "com.vpnmaster.vpn.ACTION_VPN_DISCONNECTING"
            else -> "com.vpnmaster.vpn.ACTION_VPN_STOP"
        }
    }
}
