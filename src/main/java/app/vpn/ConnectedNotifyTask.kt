/*
 * Picks which notification marks a finished connect, preferring the daemon notification.
 */
package app.vpn

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * On the main thread once the connection is up: the connected notification is put up and its
 * once-a-second updates start (NotificationSetupTask), or, with the daemon notification off, the
 * plain notification shows the connected state.
 */
class ConnectedNotifyTask(private val service: BaseVpnService, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // daemonNotification wins: when it is on, enableNotification is not consulted.
        if (service.daemonNotification) {
            // NotificationSetupTask only reads the service from the connection it is given.
            val setup = NotificationSetupTask(HandleConnectionCoroutine(service, mutableListOf()), null)
            // The cast lets the setup run in the current scope and finish before invoke returns,
            // instead of being launched separately.
            @Suppress("UNCHECKED_CAST")
            (setup as suspend CoroutineScope.() -> Any?)(scope)
        } else if (service.enableNotification) {
            // With both flags off, nothing is shown.
            BaseVpnService.`updateNotification$default`(service, service.mainPendingIntent, "Connected", false, 4, null)
        }
    }
}
