/*
 * observeForever binds the two observers to no lifecycle, so nothing here removes them and they
 * run on every change of currentNetwork. LiveData also hands each newly added observer the current
 * value, if one has been set.
 */
package app.datasource.net

import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the main thread when the repository is built: attaches the internet and connection-type
 * observers to the network LiveData. LiveData observers must be added on the main thread.
 */
class InitialNetworkCollector(@JvmField val repository: NetworkRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.currentNetwork.observeForever(InternetObserver(repository))
        repository.currentNetwork.observeForever(NetworkTypeObserver(repository))
    }
}
