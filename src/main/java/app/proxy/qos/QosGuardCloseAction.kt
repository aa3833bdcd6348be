/*
 * Suspends the stop until the prober's close job completes; join returns normally whether that job
 * finished or was cancelled.
 */
package app.proxy.qos

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Part of a stop: closes the QoS guard's prober and waits until its selector is shut. */
class QosGuardCloseAction(private val prober: QosProber, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        prober.close().join()
    }
}
