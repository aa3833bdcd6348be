package app.proxy.qos

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Returns at once when no job was set; otherwise waits for it.
 */
internal suspend fun workerCloseCoroutine(worker: SocketProtector) { worker.job?.join() }

/** Waits for [worker]'s job: workerCloseCoroutine as a block, or called with no argument. */
class WorkerCloseCoroutine(private val worker: SocketProtector, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() = workerCloseCoroutine(worker)

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
