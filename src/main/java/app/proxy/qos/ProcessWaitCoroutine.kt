package app.proxy.qos

suspend fun ProcessOutputReader.processWaitCoroutine() {
    // Throws if no process is set; waitFor blocks until exit, then sends the code.
    val process = tunnel.process!!
    outputChannel.send(process.waitFor())
}
