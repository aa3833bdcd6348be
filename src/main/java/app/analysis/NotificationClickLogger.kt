/*
 * Logs a "notification_click" analytics event whose isVpnConnected flag comes from VpnManager's
 * isRunning(false), read when run is called.
 */
package app.analysis

import android.os.Bundle
import app.datasource.firebase.FirebaseRepository
import app.vpn.home.VpnManager
import kotlinx.coroutines.CoroutineScope

class NotificationClickLogger(private val scope: CoroutineScope) {
    suspend fun run() {
        val connected = VpnManager.getInstance().isRunning(false)
        FirebaseRepository.getInstance().analytics?.logEvent("notification_click", Bundle().apply {
            putBoolean("isVpnConnected", connected)
        })
    }
}
