/*
 * Waits for the VPN client to launch, then passes the stored notification preference to the active
 * client, ignoring any exception from that call.
 */
package app.vpn.home

import app.datasource.PrefsHolder

class NotificationSettingUpdate(private val repository: VpnManager) {

    suspend fun execute() {
        repository.launchClient().await()
        try {
            repository.activeClient?.setEnabled(
                when (PrefsHolder.prefs?.getInt("enableNotification", 2)) {
                    0 -> true
                    1 -> false
                    else -> true
                }
            )
        } catch (_: Exception) {
        }
    }
}
