/*
 * After a one-second pause, showCount is incremented every second. Each tenth tick resets it to 0
 * and bumps retryCount, until a tenth tick finds retryCount already at 2 or more.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AdsRepositoryPermissionJob(val repository: AdsRepository) {
  suspend fun invokeSuspend(scope: CoroutineScope) {
    delay(1000)
    while (true) {
        if (repository.showCount.incrementAndGet() % 10 == 0L) {
            repository.showCount.set(0)
            if (repository.retryCount.get() >= 2) {
                break
            } else {
                repository.retryCount.incrementAndGet()
            }
        }
        delay(1000)
    }
}
}
