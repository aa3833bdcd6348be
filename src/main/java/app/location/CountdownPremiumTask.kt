/*
 * Drives a per-second premium countdown that publishes to repository state and ends by clearing
 * refreshJob. It rereads the remaining time from ServerPrefs on every tick instead of subtracting.
 */
package app.location

import app.datasource.ServerPrefs
import kotlinx.coroutines.delay

/**
 * Loops every second while premium time remains, updating [pingTimes] (remaining ms)
 * on every tick and [elapsedTimes] (remaining minutes) every 60 ticks and on expiry,
 * then clears [refreshJob] once the time has run out.
 */
internal class CountdownPremiumTask(private val repository: LocationRepository) {
    suspend operator fun invoke() {
        var remaining = ServerPrefs.instance.getPremiumRemaining()
        // When time has already run out, pingTimes and elapsedTimes are left untouched.
        if (remaining <= 0) {
            repository.refreshJob = null
            return
        }

        // The first tick comes one second after the initial check.
        delay(1000)

        var tick = 0
        while (true) {
            remaining = ServerPrefs.instance.getPremiumRemaining()
            repository.pingTimes.value = remaining
            if (++tick % 60 == 0 || remaining <= 0) {
                // Example: 120000 ms remaining publishes 2.
                repository.elapsedTimes.value = remaining / 60 / 1000 // remaining minutes (update every 60 seconds)
            }

            if (remaining <= 0) {
                repository.refreshJob = null
                return
            }

            delay(1000)
        }
    }
}
