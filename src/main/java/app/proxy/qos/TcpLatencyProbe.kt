/*
 * Measures TCP connect latency to the target's proxy host and port, recording sent, received or
 * failed on the target's tunnel. Each successful connect time goes into a shared queue, and every
 * attempt is counted. The call then waits out the remaining timeout, so repeated calls run at a
 * steady pace.
 */
package app.proxy.qos

import app.ads.CoroutineUtils
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class TcpLatencyProbe(private val target: ProxyQosProbe,
    private val timeoutMs: Int,
    private val latencyQueue: ConcurrentLinkedQueue<Int>,
    private val attemptCount: AtomicInteger,
    private val onResult: Any?,
) {
    suspend fun measure() {
        val startTime = System.currentTimeMillis()
        var socket: Socket? = null


        try {
            // The sent count is recorded before the socket exists, so every failure below is
            // paired with a sent record.
            target.tunnel.recordSent()
            socket = Socket()
            socket.apply {
                soTimeout = timeoutMs
                target.vpnService.protect(this)
                connect(
                    InetSocketAddress(
                        target.proxy.host ?: "",
                        target.proxy.port
                    ),
                    timeoutMs
                )
            }
            // Only successful connects are timed. The value is milliseconds since startTime, so it
            // includes socket setup.
            latencyQueue.add((System.currentTimeMillis() - startTime).toInt())
            target.tunnel.recordReceived()
        } catch (e: Exception) {
            target.tunnel.recordFailure()
        } finally {
            // Errors on close are swallowed so that cleanup cannot replace the connect outcome.
            socket?.run { try { close() } catch (_: Exception) {} }
        }
        // Counted after both success and failure.
        attemptCount.incrementAndGet()
        val elapsed = System.currentTimeMillis() - startTime
        // For example, a timeoutMs of 2000 with 450 ms elapsed waits 1550 ms.
        val timeout = (timeoutMs - elapsed).coerceAtLeast(0)
        CoroutineUtils.delay(timeout.toLong())
    }
}
