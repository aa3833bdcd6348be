package app.datasource.net.okhttp

import e2.a.h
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
        h.b(3000L, o2)
    }
}
