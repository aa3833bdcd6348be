package app.guard

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun processStartCoroutine(
    pool: GuardedProcessPool,
    programSource: String,
    nbyte: ArrayList<String>,
    start: Context,
    end: (suspend () -> Unit)?
) {
    // Any existing entry under this key is stopped before its replacement is built.
    if (pool.processes[programSource] != null) { pool.stopProcess(programSource) }

    val guardedProcess = GuardedProcess(pool, programSource, nbyte, start)
    guardedProcess.prepare()
    // The job is set before the entry is stored, so a close finds it.
    guardedProcess.job = GlobalScope.launch(Dispatchers.IO) { guardedProcess.execute(end) }
    pool.processes[programSource] = guardedProcess
}

/**
 * The block GuardedProcessPool.startProcess launches: it runs processStartCoroutine; a start that
 * fails goes to the pool's onFatal.
 */
class ProcessStartCoroutine(
    private val pool: GuardedProcessPool,
    private val programSource: String,
    private val cmd: ArrayList<String>,
    private val context: Context,
    private val onRestart: (suspend () -> Unit)?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            processStartCoroutine(pool, programSource, cmd, context, onRestart)
        } catch (e: java.io.IOException) {
            // The executable could not be started: the pool's owner is told, as for a guard that
            // gives up.
            @Suppress("UNCHECKED_CAST")
            (pool.onFatal as suspend (Exception) -> Any?)(e)
        }
    }
}
