/*
 * After delayMillis, sets the status listener's type to priority and cancels that listener's job;
 * nothing happens when no listener is set.
 */
package app.ads

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun wakeupAdsRepository(scope: CoroutineScope, repository: AdsRepository, delayMillis: Long, priority: Int) {
    delay(delayMillis)
    repository.statusListener?.apply {
        this.type = priority
    }
    repository.statusListener?.job?.cancel(CancellationException())
}
