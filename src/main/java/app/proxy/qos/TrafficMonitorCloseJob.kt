/*
 * Gives a suspend function value that cancels the monitor's job and waits for it to finish.
 */
package app.proxy.qos

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin

class TrafficMonitorCloseJob(private val monitor: TrafficMonitor) : suspend (CoroutineScope) -> Unit {
    constructor(monitor: TrafficMonitor, completion: Continuation<*>?) : this(monitor)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(coroutineScope: CoroutineScope) {
        // A null job makes this a no-op.
        monitor.job?.cancelAndJoin()
    }
}
