package app.main

import com.miderex.vpnmaster.AppVpnService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
