/*
 * Polls the two shared failure flags once a second for at most ten checks, and ends early only
 * when both fetches have reported failure.
 */
package app.location

import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/** Waits up to 10 seconds for both fetch flags, then records a timeout error if none was stored. */
internal class ServerFetchTimeout(
    private val service: LocationRepository,
    private val fetchStarted: Ref.ObjectRef<AtomicBoolean>,
    private val fetchDone: Ref.ObjectRef<AtomicBoolean>,
    private val timeoutError: Ref.ObjectRef<Exception?>,
    private val timeoutMillis: Long
) {
    suspend operator fun invoke() {
        var i = 0
        while (i < 10000L / 1000) {
            i++
            if (fetchStarted.element.get() && fetchDone.element.get()) {
                break
            }
            delay(1000L)
        }
        // An error already stored by a fetch is kept. The CancellationException is only stored as
        // a value and is never thrown here.
        if (timeoutError.element == null) {
            timeoutError.element = kotlinx.coroutines.CancellationException("fetch servers exceed 10s")
        }
    }
}
