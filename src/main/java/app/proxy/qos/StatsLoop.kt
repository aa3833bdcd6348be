/*
 * Wraps ProtectSocketServer.looper as a block the service can launch.
 */
package app.proxy.qos

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The job BaseVpnService launches for its ProtectSocketServer: it serves until stopped. */
class StatsLoop(private val server: ProtectSocketServer, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Catching Exception also takes in a cancellation, which is logged like any failure, so
        // invoke always returns normally.
        try {
            server.looper()
        } catch (e: Exception) {
            Log.w("StatsLoop", "protect server ended", e)
        }
    }
}
