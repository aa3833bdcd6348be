/*
 * A suspend function of a CoroutineScope, so it can be passed straight to launch as the block.
 * Invoking it appends the listener, wrapped in a WeakReference, to NetworkRepository.listeners.
 */
package app.datasource.net

import app.request.ConnectivityListener
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

/**
 * Adds a Glide connectivity listener to the repository; run on the main thread, where the
 * listeners are also called.
 */
class ConnectivityListenerRegistrar(
    private val repository: NetworkRepository,
    private val listener: ConnectivityListener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.listeners.add(WeakReference(listener))
    }
}
