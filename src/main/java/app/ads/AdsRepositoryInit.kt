/*
 * Lazily creates the shared VpnManager and hands it this repository. It then feeds internet-status
 * and connection-type updates from NetworkRepository into the repository's updateSignal, which is
 * observed without a lifecycle owner.
 */
package app.ads

import app.datasource.net.NetworkRepository
import app.vpn.home.VpnManager
import kotlinx.coroutines.CoroutineScope
import unnamed.AppProxyObserver

class AdsRepositoryInit(@JvmField val repository: AdsRepository) {
  suspend fun invokeSuspend(scope: CoroutineScope) {
    if (VpnManager.instance == null) {
        synchronized(VpnManager::class.java) {
            // Checking again under the lock stops two callers that both passed the first check
            // from each creating an instance.
            if (VpnManager.instance == null) {
                VpnManager.instance = VpnManager()
            }
        }
    }
    VpnManager.instance!!.notifyStatusChanged(1585333242, repository)
    repository.updateSignal.addSource(NetworkRepository.getInstance().getInternetStatus(), AppProxyObserver<Any>(0, this))
    repository.updateSignal.addSource(NetworkRepository.getInstance().getConnectionTypeStatus(), ProviderObserver<Any>(this))
    repository.updateSignal.observeForever(RefreshObserver<Any>(this))
}
}
