package app.guard

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope

// Waits for every process job to finish, then empties the pool.
internal suspend fun poolCloseCoroutine(owner: GuardedProcessPool, networkState: CoroutineScope) {
    // Sorting by key fixes only launch order; the joins still run concurrently.
    val items = owner.processes.entries.sortedWith(Comparator { a, b -> kotlin.comparisons.compareValues(a.key, b.key) })
    items.map { st ->
        networkState.async(owner.dispatcher + NonCancellable) {
            st.value?.run {
                job?.join()
            }
        }
    }.awaitAll()

    owner.processes.clear()
}
