package app.guard

internal suspend fun processCloseCoroutine(pool: GuardedProcessPool, programSource: String) {
    pool.processes[programSource]?.run {
        job?.join()
    }

    // Removed only after its job joins; an absent key does nothing.
    pool.processes.remove(programSource)
}
