/*
 * Resets the notification text after a stop.
 */
package app.vpn

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** On the main thread after a stop that keeps the foreground notification: it offers to connect. */
class StopNotificationTask(private val service: BaseVpnService, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Always shows the prompt to connect, with the main screen as the tap target.
        BaseVpnService.`updateNotification$default`(service, service.mainPendingIntent, "Tap to connect", false, 4, null)
    }
}
