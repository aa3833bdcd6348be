/*
 * Suspends for delayMs milliseconds, then always returns false.
 */
package app.proxy.qos

import kotlinx.coroutines.delay

class QosDelayJob(
    private val delayMs: Int
) {
    suspend fun run(): Boolean {
        delay(delayMs.toLong())
        return false
    }
}
