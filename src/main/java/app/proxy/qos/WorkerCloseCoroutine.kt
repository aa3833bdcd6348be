package app.proxy.qos

/**
 * Returns at once when no job was set; otherwise waits for it.
 */
internal suspend fun workerCloseCoroutine(worker: SocketProtector) { worker.job?.join() }
