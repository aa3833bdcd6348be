/*
 * Pushes one traffic update to all registered clients under the callback list's lock, then drops
 * the clients that died.
 */
package app.vpn

import android.os.DeadObjectException
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Once a second while connected: sends the traffic rates, proxy and uptime to every client. */
class TrafficUpdateCoroutine(
    private val service: BaseVpnService,
    private val traffic: Traffic?,
    private val proxy: Proxy?,
    private val uptime: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val callbacks = service.callbacks
        // Broadcasts on other threads wait, as RemoteCallbackList runs one at a time.
        synchronized(callbacks) {
            // A failing beginBroadcast counts as zero clients, so the loop sends nothing.
            val count = try {
                callbacks.beginBroadcast()
            } catch (e: Exception) {
                0
            }
            try {
                for (i in 0 until count) {
                    // A null item is skipped.
                    val callback = callbacks.getBroadcastItem(i) ?: continue
                    try {
                        callback.onTraffic(traffic, proxy, uptime)
                    } catch (e: DeadObjectException) {
                        // A client whose process died is gathered in registeredCallbacks. Other
                        // send failures are ignored, so one client cannot stop the rest.
                        service.registeredCallbacks.add(callback)
                    } catch (e: Exception) {
                    }
                }
            } finally {
                try {
                    // finishBroadcast always follows, even when a send throws.
                    callbacks.finishBroadcast()
                } catch (e: Exception) {
                }
            }
            // Runs after finishBroadcast, still inside the lock, once the dead clients have been
            // gathered.
            BaseVpnService.unregisterAllCallbacks(service)
        }
    }
}
