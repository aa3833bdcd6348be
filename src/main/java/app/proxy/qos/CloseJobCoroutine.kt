package app.proxy.qos

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun ProtectWorker.closeJobCoroutine() {
    // Returns at once when job is null; otherwise waits for it to finish.
    job?.join()
}

/** The block StopVpnBlock launches: it runs closeJobCoroutine on [worker]. */
class CloseJobCoroutine(private val worker: ProtectWorker, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = worker.closeJobCoroutine()
}
