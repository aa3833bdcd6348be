/*
 * Cancels the relay's dispatcher and then the relay, waits until what the monitor starts on that
 * dispatcher has finished, and then closes the dispatcher.
 */
package app.dns

import java.util.Objects
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ShutdownTask(private val client: DnsRelay) : suspend (CoroutineScope) -> Unit {
    constructor(client: DnsRelay, completion: Continuation<*>?) : this(client)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // 关闭调度器
        client.dispatcher.cancel()
        client.cancel()
        // join suspends this task until that work completes, so the close below runs only after
        // it.
        client.monitor.start(client.dispatcher).join()
        // The relay's own thread ends once its monitor has closed on it.
        client.dispatcher.close()
        Objects.requireNonNull(client.cache)
        client.timer?.summary().toString()
    }
}
