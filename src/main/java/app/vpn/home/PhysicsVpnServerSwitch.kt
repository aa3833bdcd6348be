/*
 * Switches servers by first settling the manager's current state and then relaunching the client.
 * A connection in progress is cancelled and stopped with 5, a pending stop is joined, and a live
 * connection is restarted at level 2; the stop and restart branches each wait for a start event.
 */
package app.vpn.home

import android.content.Context
import app.analysis.AnalysisScope
import app.analysis.ChangeVpnTask
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class PhysicsVpnServerSwitch(
    private val repository: VpnManager,
    private val context: Context
) {

    suspend fun execute() {
        if (repository.connecting.get()) {
            repository.stopJob?.cancelAndJoin()
            repository.stopVpn(context, 5)
            repository.startEvents.receive()
        }
        if (repository.stopRequested.get()) {
            repository.disconnectJob?.join()
        }
        if (repository.connected.get()) {
            repository.startVpnForLevel(
                context,
                2
            )
            repository.startEvents.receive()
        }
        // On success the change is recorded in the background and the VPN state is reset; on
        // failure the VPN is stopped with 10.
        if (repository.launchClient().await()) {
            AnalysisScope.launch { ChangeVpnTask.run() }
            repository.resetVpnState(context)
        } else {
            repository.stopVpn(context, 10)
        }
    }
}
