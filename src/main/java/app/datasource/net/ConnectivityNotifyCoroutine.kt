/*
 * After a three-second delay, copies the repository's lastConnected value into internetStatus and
 * passes it to every listener still held; when lastConnected is null nothing is published, but
 * connectedJob is cleared in both cases.
 */
package app.datasource.net

import app.request.ConnectivityListener
import kotlinx.coroutines.delay

internal class ConnectivityNotifyCoroutine(
    private val observer: InternetObserver
) {

    suspend fun invokeSuspend() {
        delay(3000L)

        val pendingValue = observer.repository.lastConnected

        if (pendingValue != null) {
            observer.repository.internetStatus.setValue(pendingValue)
            val connected = observer.repository.lastConnected
            if (connected != null) {
                // References whose get() returns null are dropped, and the survivors are copied
                // into a list before any callback runs.
                val snapshot = observer.repository.listeners.mapNotNull { it.get() }
                snapshot.forEach { listener ->
                    (listener as ConnectivityListener).onConnectivityChanged(connected)
                }
            }
        }

        observer.repository.connectedJob = null
    }
}
