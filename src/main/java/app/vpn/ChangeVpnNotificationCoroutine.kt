/*
 * Applies a notification switch from the binder on the main thread.
 */
package app.vpn

import android.app.NotificationManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Binder setEnabled, on the main thread: turns the service notification on (shown again with the
 * current state) or off (taken down unless the service has to stay in the foreground while
 * connected).
 */
class ChangeVpnNotificationCoroutine(private val stub: VpnServiceStub, private val enabled: Boolean, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val service = stub.service
        // Stored first, so later notification updates follow the new choice.
        service.enableNotification = enabled
        // While connected (sessionPort 2), turning notifications off does nothing here, and the
        // foreground notification stays up.
        if (enabled) {
            // Only sessionPort 2 is treated as connected; every other value shows the prompt to
            // connect.
            val text = if (service.sessionPort == 2) "Connected" else "Tap to connect"
            BaseVpnService.`updateNotification$default`(service, service.mainPendingIntent, text, false, 4, null)
        } else if (service.sessionPort != 2) {
            service.stopForeground(true)
            (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(BaseVpnService.NOTIFICATION_ID)
        }
    }
}
