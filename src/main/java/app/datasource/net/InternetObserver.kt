/*
 * LiveData calls onChanged on the main thread for each network change. It stores the new
 * availability on the repository and restarts the delayed publish job.
 */
package app.datasource.net

import android.net.Network
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Records whether internet is available after each network change, and publishes it once no
 * other change has come for 3 seconds.
 */
class InternetObserver(@JvmField val repository: NetworkRepository) : Observer<Network?> {
    override fun onChanged(network: Network?) {
        // Availability is read fresh from ConnectivityManager rather than from the network passed
        // in, so a null network (the last one lost) still gives the current answer.
        repository.lastConnected = NetworkRepository.hasAvailableNetwork()
        // Cancelling the previous job first keeps at most one pending publish job; a change that
        // arrives while that job runs replaces it.
        repository.connectedJob?.cancel()
        repository.connectedJob = GlobalScope.launch(Dispatchers.Main) {
            ConnectivityNotifyCoroutine(this@InternetObserver).invokeSuspend()
        }
    }
}
