package app.proxy.qos

/**
 * Suspends on flow.receive() and returns whatever value it delivers.
 */
suspend fun View2.guardLoopCoroutine() = this.flow.receive()
