/*
 * Runs the prober's measuring loop after a ten-second delay, returning quietly on any exception;
 * QosGuardStartCoroutine wraps it as a block.
 */
package app.proxy.qos

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import kotlinx.coroutines.delay

internal suspend fun qosGuardStartCoroutine(guard: QosProber, block: (Float, Float, Float, Boolean) -> Unit) {
    // Cancellation during the wait is caught here too, so nothing is measured.
    try { delay(10000) } catch (e: Exception) { return }
    try { guard.measureLoop(block) } catch (e: Exception) { return }
}

/** The job BaseVpnService launches for the connected session's QoS guard. */
class QosGuardStartCoroutine(
    private val guard: QosProber,
    private val block: (Float, Float, Float, Boolean) -> Unit,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = qosGuardStartCoroutine(guard, block)
}
