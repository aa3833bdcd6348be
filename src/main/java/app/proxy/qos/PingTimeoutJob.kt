/*
 * Waits out a timeout in 100 ms slices and stops early once a shared hit counter reaches maxHits.
 */
package app.proxy.qos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil

class PingTimeoutJob(private val timeoutMs: Int, private val maxHits: Int, private val hits: AtomicInteger) {
    /**
     * With timeoutMs 250 there are ceil(2.5) = 3 slices, about 300 ms in all, and hits is checked
     * before each slice.
     */
    suspend fun run(coroutineScope: CoroutineScope) =
        (0 until ceil(timeoutMs / 100f).toInt())
                .asSequence()
                .takeWhile { hits.get() < maxHits }
                .forEach { delay(100) }
}
