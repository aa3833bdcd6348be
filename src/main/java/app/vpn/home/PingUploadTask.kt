/*
 * Drains the latency tester's queued ping results into one batch and hands it to a background
 * upload job. It always clears the uploading flag before returning. Each result becomes a list of
 * city id, server id, success and delay.
 */
package app.vpn.home

import app.analysis.AnalysisRepository
import app.analysis.ServersPingLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class PingUploadTask(private val repository: LatencyTester) {

    suspend fun execute() {
        // An empty queue returns at once but still clears the uploading flag.
        if (repository.pings.isEmpty()) {
            repository.uploading.set(false)
            return
        }
        // The wait is 10 * 1000 ms, and pings queued during it are drained too.
        delay(10 * 1000)
        val data = ArrayList<List<Int>>()

        while (!repository.pings.isEmpty()) {
            repository.pings.poll()?.let {
                data.add(
                    listOf(it.cityId, it.vpsId, it.success, it.delay)
                )
            }

        }

        if (data.isNotEmpty()) {
            AnalysisRepository.getInstance().apply {
                // The upload job is added to pendingJobs rather than awaited, so execute returns
                // before the upload finishes.
                pendingJobs.add(
                    GlobalScope.async {
                        ServersPingLogger(
                            this@apply,
                            data, null
                        ).let { (it as suspend CoroutineScope.() -> Unit).invoke(this) }
                    }
                )
            }
        }

        repository.uploading.set(false)
    }
}
