/*
 * Uses plain AtomicBoolean flags like the other waiting variant, and leaves the wait for both
 * flags to owner.state.waitForPings with a fixed 10000 ms instead of looping itself.
 */
package app.location

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/** Waits until both flags are set or 10 s elapse, then records a timeout error if none was stored. */
internal class ServerFetchWait(
    private val owner: StartUpdatingJob,
    private val scope2: CoroutineScope,
    private val fetchStarted: AtomicBoolean,
    private val fetchDone: AtomicBoolean,
    private val timeoutError: Ref.ObjectRef<Exception?>,
    private val timeoutMillis: Long
) {
    suspend operator fun invoke() {
        owner.state.waitForPings(10000L, listOf(fetchStarted, fetchDone))
        // Any fetch error already stored is left as it is; only an empty slot gets the timeout
        // exception.
        if (timeoutError.element == null) {
            timeoutError.element = kotlinx.coroutines.CancellationException("fetch servers exceed 10s")
        }
    }
}
