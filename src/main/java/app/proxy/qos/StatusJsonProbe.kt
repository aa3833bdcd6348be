/*
 * Asks the proxy for /status.json and reads its status flag into statusResult. It sends the
 * request through ForwardRequestCoroutine under withTimeout on a freshly opened SocketChannel. A
 * response containing status 1 or 0 sets statusResult to 1.0f or 0.0f and records a success on
 * udpCounter. Any other reply, a timeout, or any other exception records a failure and leaves
 * statusResult unchanged. The channel is closed in finally, and the method then sleeps out the
 * rest of timeoutMillis.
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
import kotlin.random.Random

/**
 * Issues a `status.json` probe through the proxy.
 *
 * @property owner Parent relay handling socket plumbing and stats.
 * @property timeoutMillis Timeout slice assigned to this probe.
 */
class StatusJsonProbe(
    private val owner: ProxyRelay,
    private val timeoutMillis: Int,
    private val statusResult: Ref.FloatRef,
    private val selector: Ref.ObjectRef<Any?>,
) {

    /** Hits the proxy's status endpoint and records success/failure metrics. */
    suspend fun run() {
        // The slice is timed from the start of run, so this probe always spends about
        // timeoutMillis in total.
        val startTime= System.currentTimeMillis()
        // The Host header is the string form of the proxy address, and the User-Agent suffix is a
        // random value from 0 to 9.
        val payloadJson = StringBuilder("GET /status.json HTTP/1.1\r\n").append("Host: ")
            .append(owner.proxy.address()!!)
            .append("\r\n")
            .append("User-Agent: okhttp-").append(Random.nextLong(10))
            .append("\r\n")
            .append("Accept: */*\r\n\r\n").toString()


        val channelRef = Ref.ObjectRef<SelectableChannel?>()
        channelRef.element = null

        try {

            val buffer = Ref.ObjectRef<ByteBuffer>()
            buffer.element = ByteBuffer.allocate(1024)

            // The request must fit in 1024 bytes; otherwise put throws, which is recorded as a
            // failure.
            buffer.element.put(payloadJson.toByteArray(Charsets.UTF_8))
            buffer.element.flip()

            // recordStart comes after the buffer is filled, so a failed put records a failure
            // without a preceding start.
            owner.udpCounter.recordStart()

            channelRef.element = SocketChannel.open()

            val response = withTimeout(timeoutMillis.toLong()) {
                ForwardRequestCoroutine(owner, buffer, channelRef).run()
            }


            val jsonResponse = String(
                response.array(),
                response.position(),
                response.limit() - response.position(),
                Charsets.UTF_8
            )

            // Removing spaces lets the reply "status": 1 match "status":1.
            val normalizedResponse = jsonResponse.replace(" ", "")
            if (normalizedResponse.contains("\"status\":1")) {
                statusResult.element = 1.0f
                owner.udpCounter.recordSuccess()
            } else if (normalizedResponse.contains("\"status\":0")) {
                // A status of 0 still counts as a successful probe; only statusResult tells the
                // two apart.
                statusResult.element = 0.0f
                owner.udpCounter.recordSuccess()
            } else {
                // Throwing here routes the reply to the catch, which records a failure.
                throw IllegalStateException("not a valid status json -> $jsonResponse")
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


        // Wait out the rest of the time slice.
        val elapsed = System.currentTimeMillis() - startTime
        // For example, timeoutMillis 2000 with 500 ms elapsed sleeps 1500 ms; a probe that ran
        // over sleeps 0.
        val remaining = max(timeoutMillis - elapsed, 0L)
        CoroutineUtils.delay(remaining)

    }
}
