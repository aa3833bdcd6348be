/*
 * A suspend function object that runs the monitor's read loop when invoked with a scope and
 * swallows any exception it throws.
 */
package app.proxy.qos

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class TrafficMonitorStarter(
    private val monitor: TrafficMonitor
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the completion argument and keeps only the monitor.
     */
    constructor(monitor: TrafficMonitor, completion: Continuation<*>?) : this(monitor)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // Read traffic stats until the monitor stops
            monitor.readTrafficStats()
        } catch (e: Exception) {

        }
    }
}
