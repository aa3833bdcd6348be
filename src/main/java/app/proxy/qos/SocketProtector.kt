/*
 * Runs ProtectWorker's serving loop for the QoS test's own processes until it ends.
 */
package app.proxy.qos

import android.util.Log
import app.vpn.BaseVpnService
import java.io.File

/** The protect server of the QoS test's own proxy processes, on [socketPath]. */
class SocketProtector(service: BaseVpnService, socketPath: File) : ProtectWorker(service, socketPath) {
    /** Serves until stopped; a socket that cannot be set up ends it quietly. */
    suspend fun runProtectLoop() {
        // Only IOException is caught and logged; any other exception, cancellation included,
        // leaves runProtectLoop.
        try {
            looper()
        } catch (e: java.io.IOException) {
            Log.w("SocketProtector", "protect server on $socketPath", e)
        }
    }
}
