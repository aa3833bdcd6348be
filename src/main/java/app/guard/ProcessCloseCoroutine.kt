/*
 * Stops one program source's process: cancels and joins its job, then removes its pool entry;
 * ProcessCloseCoroutine runs this as a suspend block.
 */
package app.guard

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.cancelAndJoin

internal suspend fun processCloseCoroutine(pool: GuardedProcessPool, programSource: String) {
    pool.processes[programSource]?.run {
        job?.cancelAndJoin()
    }

    // This runs only after the join returns, so the entry outlives its running job.
    pool.processes.remove(programSource)
}

/** The block GuardedProcessPool.stopProcess runs: it runs processCloseCoroutine. */
class ProcessCloseCoroutine(
    private val pool: GuardedProcessPool,
    private val programSource: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = processCloseCoroutine(pool, programSource)
}
