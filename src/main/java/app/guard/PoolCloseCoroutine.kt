package app.guard

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.cancelAndJoin

// Waits for every process job to finish, then empties the pool.
internal suspend fun poolCloseCoroutine(owner: GuardedProcessPool, networkState: CoroutineScope) {
    // Sorting by key fixes only launch order; the joins still run concurrently.
    val items = owner.processes.entries.sortedWith(Comparator { a, b -> kotlin.comparisons.compareValues(a.key, b.key) })
    items.map { st ->
        networkState.async(owner.scope + NonCancellable) {
            st.value?.run {
                job?.cancelAndJoin()
            }
        }
    }.awaitAll()

    owner.processes.clear()
}

/** Closes the process pool of [owner] on [scope]: it runs poolCloseCoroutine. */
class PoolCloseCoroutine(
    private val owner: GuardedProcessPool,
    private val scope: CoroutineScope,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = poolCloseCoroutine(owner, scope)
}
