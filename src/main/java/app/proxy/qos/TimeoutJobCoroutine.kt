/*
 * Polls in 100 ms steps until written reaches write_count or the rounded-up step count runs out.
 */
package app.proxy.qos

import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil

suspend fun timeoutJobCoroutine(timeout_ms: Int, write_count: Int, written: AtomicInteger) {
    // For example, 250 ms gives 3 steps, so the wait lasts at most 300 ms.
    val iterations = ceil(timeout_ms.toFloat() / 100).toInt()
    for (i in 0 until iterations) {
        if (written.get() >= write_count) {
            break
        }
        delay(100)
    }
}
