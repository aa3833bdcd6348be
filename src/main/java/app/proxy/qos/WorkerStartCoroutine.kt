/*
 * Runs the protect loop, ending quietly if it throws any exception.
 */
package app.proxy.qos

internal suspend fun workerStartCoroutine(worker: SocketProtector) {
    try { worker.runProtectLoop() } catch (e: Exception) { return }
}
