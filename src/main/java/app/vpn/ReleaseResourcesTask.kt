/*
 * Stops the session's two guarded processes through the service's process pool.
 */
package app.vpn

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * First step of a stop, on the IO dispatcher: tun2socks and then ss-local are stopped (their guard
 * jobs cancelled, which destroys the processes) before the other components shut down.
 */
class ReleaseResourcesTask(private val service: BaseVpnService, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no process pool there is nothing to stop, and the task returns.
        val pool = service.processRunner ?: return
        // Stopped in this order, by the names the pool holds them under.
        pool.stopProcess("libbcde.so")
        pool.stopProcess("libabcd.so")
    }
}
