/*
 * Runs one timed HTTP probe through the relay. It first waits a staggered delay, then writes a
 * generate_204 GET into a buffer, opens a SocketChannel, and hands both holders to
 * PacketSendCoroutine2 under withTimeout. udpCounter gets recordStart, then either recordSuccess
 * or recordFailure. The channel is closed in finally. The method then sleeps until timeoutMillis
 * past startTime, so the call fills its whole slice.
 */
package app.proxy.qos

import app.ads.CoroutineUtils
import app.pool.AppUtils
import kotlinx.coroutines.withTimeout
import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import java.nio.channels.SocketChannel
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * Probes the proxy by fetching Google's 204 endpoint.
 *
 * @property owner Parent relay that owns socket helpers and counters.
 * @property timeoutMillis Total timeout slice allocated to this probe.
 */
class Http204Probe(
    private val delayFactor: Int,
    private val startTime: Long,
    val owner: ProxyRelay,
    private val timeoutMillis: Int,
    private val attempts: Int,
    private val channelSlot: Ref.ObjectRef<Any?>,
    private val bufferSlot: Ref.ObjectRef<Any?>
) {

    /** Validates proxy reachability using the 204 endpoint, then waits out the rest of the time slice. */
    suspend fun run() {
        // Stagger the start within the attempt window.
        val halfTimeMs = timeoutMillis.toFloat() / attempts / 2
        // For example, timeoutMillis 3000 and attempts 3 give halfTimeMs 500, and delayFactor 2
        // then waits 1000 ms.
        val delayMs = (delayFactor * halfTimeMs).toLong()
        CoroutineUtils.delay(delayMs)
        // The User-Agent suffix is a random integer from 2 to 9 inclusive.
        val payload204 = StringBuilder(
            "GET /generate_204 HTTP/1.1\r\nHost: www.google.com\r\n",
        ).append("User-Agent: okhttp-").append((2..9).random())
            .append("\r\n").append("Accept: */*\r\n").
            append("cache-control: no-cache\r\n\r\n").toString()

        // The holder starts as null, so finally closes a channel only if SocketChannel.open
        // succeeded.
        val channelRef = Ref.ObjectRef<SelectableChannel?>()
        channelRef.element = null

        try {
            owner.udpCounter.recordStart()

            val buffer = Ref.ObjectRef<ByteBuffer>()
            buffer.element = ByteBuffer.allocate(250)

            // After clear, put and flip, position is 0 and limit is the request length, so only
            // the request bytes are readable.
            buffer.element.clear()
            buffer.element.put(payload204.toByteArray(Charsets.UTF_8))
            buffer.element.flip()

            channelRef.element = SocketChannel.open()

            // On expiry, withTimeout throws a TimeoutCancellationException, which the catch below
            // records as a failure.
            val inbound = withTimeout(timeoutMillis.toLong()) {
                PacketSendCoroutine2(owner, buffer, channelRef).send(this) as ByteBuffer
            }

            // Only the bytes between position and limit are decoded; a buffer without a backing
            // array makes array() throw, which also counts as a failure.
            val response = String(
                inbound.array(),
                inbound.position(),
                inbound.limit() - inbound.position(),
                Charsets.UTF_8
            )


            // Any occurrence of "204" in the decoded text counts as success.
            if (response.contains("204")) {
                owner.udpCounter.recordSuccess()
            } else {
                throw IllegalStateException("not a valid http 204 response -> $response")
            }
        } catch (t: Exception) {
            owner.udpCounter.recordFailure()
        } finally {
            channelRef.element?.let {
                closeQuietly(
                    it,
                    "${ProxyRelay::class.java.simpleName}-forwardHttp-finally"
                )
            }
        }

        // Because elapsed is measured from the constructor's startTime, the initial stagger delay
        // also uses up the slice; for example, timeoutMillis 3000 with 1800 ms elapsed sleeps 1200
        // ms, and an overrun sleeps 0.
        val elapsed = System.currentTimeMillis() - startTime
        val remaining = max(timeoutMillis - elapsed, 0L)
        CoroutineUtils.delay(remaining)
    }
}
