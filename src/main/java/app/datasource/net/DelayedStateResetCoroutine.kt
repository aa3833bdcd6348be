/*
 * Waits three seconds, then pushes the repository's connectionType into connectionTypeStatus
 * unless it is null, and always clears delayResetJob afterwards.
 */
package app.datasource.net

import kotlinx.coroutines.delay

internal class DelayedStateResetCoroutine(
    private val observer: NetworkTypeObserver
) {
    suspend fun invokeSuspend() {
        delay(3000L)

        val pendingValue = observer.repository.connectionType

        if (pendingValue != null) {
            observer.repository.connectionTypeStatus.setValue(pendingValue)
        }

        observer.repository.delayResetJob = null
    }
}
