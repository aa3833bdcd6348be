package app.main

import com.miderex.vpnmaster.AppVpnService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.os.DeadObjectException
import app.vpn.BaseVpnService
import com.miderex.core.analyse.Traffic
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun updateNotifications(service: AppVpnService) {
    var count = 1
    delay(500)
    while (true) {

        val traffic = service.connectionMonitor?.computeTrafficRate()?.first
        val uptime = service.getUptime()
        // the launched block gets the count at this moment, not the later value
        val snapshotCount = count
        GlobalScope.launch(service.ioScope) {
            sendTrafficSnapshot(service, traffic, uptime, snapshotCount)
        }

        count += 1

        // Ends after the fourth snapshot, so counts 1 to 4 are sent once each.
        if (count > 4) break

        // Only 2, 3 and 4 reach here: gaps of 15 s, 450 s and 1350 s follow the first send at 0.5
        // s.
        val intervalMillis = when (count) {
            1 -> 500L
            2 -> 15_000L
            3 -> 450_000L
            4 -> 1_350_000L
            else -> 1_000L
        }

        delay(intervalMillis)
    }
}

/**
 * Sends one traffic snapshot (with the session's real-time log record, the uptime and the
 * snapshot's number) to every registered client.
 */
internal fun sendTrafficSnapshot(service: AppVpnService, traffic: Traffic?, uptime: Long, count: Int) {
    val callbacks = service.callbacks
    // Broadcasts on other threads wait, as RemoteCallbackList runs one at a time.
    synchronized(callbacks) {
        val n = try {
            callbacks.beginBroadcast()
        } catch (e: Exception) {
            0
        }
        try {
            for (i in 0 until n) {
                try {
                    callbacks.getBroadcastItem(i)?.onRealTimeLog(traffic, service.trafficLog, uptime, count)
                } catch (e: DeadObjectException) {
                    service.registeredCallbacks.add(callbacks.getBroadcastItem(i))
                } catch (e: Exception) {
                }
            }
        } finally {
            try {
                callbacks.finishBroadcast()
            } catch (e: Exception) {
            }
        }
        BaseVpnService.unregisterAllCallbacks(service)
    }
}

/** The job NotificationSetupTask launches next to the notification updates: updateNotifications. */
class NotificationUpdater(private val service: AppVpnService, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateNotifications(service)
}
