/*
 * The connection-type counterpart of InternetObserver: on each change it stores the type on the
 * repository and restarts delayResetJob.
 */
package app.datasource.net

import android.net.Network
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Records the connection type after each network change, and publishes it once no other change
 * has come for 3 seconds.
 */
class NetworkTypeObserver(@JvmField val repository: NetworkRepository) : Observer<Network?> {
    override fun onChanged(network: Network?) {
        // The type is recomputed from all usable networks, so after the last loss (a null
        // argument) it gives TYPE_NONE when no usable network remains.
        repository.connectionType = repository.currentConnectionType()
        // As with connectedJob, cancelling first leaves at most one pending job.
        repository.delayResetJob?.cancel()
        repository.delayResetJob = GlobalScope.launch(Dispatchers.Main) {
            DelayedStateResetCoroutine(this@NetworkTypeObserver).invokeSuspend()
        }
    }
}
