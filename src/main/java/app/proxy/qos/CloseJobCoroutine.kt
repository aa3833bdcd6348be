package app.proxy.qos

suspend fun ProtectWorker.closeJobCoroutine() {
    // Returns at once when job is null; otherwise waits for it to finish.
    job?.join()
}
