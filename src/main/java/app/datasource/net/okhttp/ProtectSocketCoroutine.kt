/*
 * Builds a ProtectInternalNetworksJob, passing itself, and runs it under a three-second
 * withTimeout, which throws TimeoutCancellationException if the job has not finished in time.
 */
package app.datasource.net.okhttp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import java.net.Socket
import kotlin.coroutines.Continuation

internal class ProtectSocketCoroutine(
    private val state: ProtectedSocket,
    @JvmField val socket: Socket, completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val o2 = ProtectInternalNetworksJob(
            this, null
        )

        // Runs the protect job with a 3 second limit
        withTimeout(3000L, o2 as suspend CoroutineScope.() -> Unit)
    }
}
