package app.dns

import java.util.Objects
import kotlinx.coroutines.cancel

class ShutdownTask(private val client: DnsRelay) {
    suspend fun run() {
        // 关闭调度器
        client.dispatcher.cancel()
        // Waits for the monitor job; a null cache then throws.
        client.monitor.start(client.dispatcher).join()
        Objects.requireNonNull(client.cache)
        client.timer?.summary().toString()
    }
}
