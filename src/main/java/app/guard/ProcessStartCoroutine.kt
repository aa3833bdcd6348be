package app.guard

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun processStartCoroutine(
    pool: GuardedProcessPool,
    programSource: String,
    nbyte: ArrayList<String>,
    start: Context,
    end: (Any?) -> Unit
) {
    // Any existing entry under this key is stopped before its replacement is built.
    if (pool.processes[programSource] != null) { pool.stopProcess(programSource) }

    val guardedProcess = GuardedProcess(pool, programSource, nbyte, start)
    guardedProcess.prepare()
    // The job is set before the entry is stored, so a close finds it.
    guardedProcess.job = GlobalScope.launch(Dispatchers.IO) { guardedProcess.execute(end) }
    pool.processes[programSource] = guardedProcess
}
