package app.datasource.net.okhttp

import kotlinx.coroutines.TimeoutKt
import java.net.Socket

internal class ProtectSocketCoroutine(
    private val state: ProtectedSocket,
    private val socket: Socket
) {
    suspend fun invokeSuspend() {
        val o2 = ProtectInternalNetworksJob(
            this
        )

        // Runs the protect job with a 3 second limit
        TimeoutKt.withTimeout(3000L, o2)
    }
}
