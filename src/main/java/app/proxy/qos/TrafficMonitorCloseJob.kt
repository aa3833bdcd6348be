package app.proxy.qos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin

class TrafficMonitorCloseJob(private val monitor: TrafficMonitor) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // Suspends until the job has fully finished; does nothing when no job is set.
        monitor.job?.cancelAndJoin()
    }
}
