/*
 * Sends one DNS message over UDP after a staggered start delay and times the reply. A pooled
 * buffer is filled with the message's wire form. The buffer is shared through refs with a launched
 * send and with a receive limited to 10 s, and the reply is parsed as a Message before its latency
 * is queued. Sent, received and failed results go to ChannelStats under a random probe id. The
 * buffer is released and the channel closed in the finally block.
 */
package app.proxy.qos

import app.ads.CoroutineUtils
import app.dns.ChannelStats
import app.pool.AppUtils
import org.xbill.DNS.Message
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectableChannel
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class UdpLatencyProbe(private val sampleCount: Int, 
    val bufferPool: QosProber,
    private val onResult: Ref.ObjectRef<*>,
    private val divisor: Int,
    private val totalTimeout: Int,
    private val packetBuilder: Message,
    val latencyTracker: ChannelStats,
    val onSuccess: ((Float, Float, Float, Boolean) -> Any?, Float, Float, Float, Boolean) -> Unit,
    val onFailure: (Float, Float, Float, Boolean) -> Any?,
    val latencyQueue: ConcurrentLinkedQueue<Int>,
    val successFlag: Ref.BooleanRef,
) {
    suspend fun probe(scope: CoroutineScope) {
        val perIterTimeoutFloat = sampleCount.toFloat() / divisor
        // Sets 3000 ms of totalTimeout aside and splits the rest into divisor slots. For example,
        // totalTimeout 10000 with divisor 4 gives 1750 ms, so a sampleCount of 2 waits 3500 ms
        // plus jitter of 0 to 2999 ms.
        val timeoutLimitFloat = (totalTimeout - 3000).toFloat() / divisor
        // spread the probes out, with up to 3 s of random jitter
        val actualTimeout = (sampleCount * timeoutLimitFloat).toLong() + Random.nextInt(3000)
        CoroutineUtils.delay(actualTimeout)
        val startTime = System.currentTimeMillis()

        val bufferRef   = Ref.ObjectRef<ByteBuffer?>()
        val channelRef  = Ref.ObjectRef<SelectableChannel?>()

        // Reuses a polled buffer or creates a new one, clears it and counts it as active. getQos
        // must return non-null here, or the !! throws.
        bufferRef.element = getQos(bufferPool)!!.run {
            ((poll() ?: createItem()) as ByteBuffer)
                .apply { clear() }
                .also { activeCount.incrementAndGet() }
        }

        // Random non-negative id that links the sent record with its received or failure record.
        val probeId = Random.nextLong(Long.MAX_VALUE)
        try {
            bufferRef.element!!.run {
                clear()
                put(packetBuilder.toWire())
            }
            latencyTracker.recordSent(probeId)
            // The send and the receive share the buffer and channel through refs rather than by
            // value.
            scope.launch {
                ProxyQosProbe.sendOnce(bufferRef = bufferRef, channelRef = channelRef)
            }
            channelRef.element = DatagramChannel.open()
            // A timeout yields null, so the !! below throws and the probe is recorded as a
            // failure.
            bufferRef.element = withTimeoutOrNull(10_000) {
                ProxyQosProbe.receiveOnce(
                    bufferRef = bufferRef,
                    channelRef = channelRef,
                )
            }
            // Parsing throws on a malformed reply, which also counts as a failure, so only a
            // parsed reply records latency.
            bufferRef.element!!.also { it.compact().flip(); it.position(0) }.let { Message(it) }
            latencyTracker.recordReceived(probeId)
            latencyQueue.add((System.currentTimeMillis() - startTime).toInt())

        } catch (e: Exception) {
            // Cancellation is not recorded as a failure.
            if (e !is CancellationException) latencyTracker.recordFailure(probeId)
        } finally {
            // Runs on every path. release receives null when the receive timed out.
            getQos(bufferPool)?.release(bufferRef.element)
            channelRef.element?.let { closeQuietly(it, "unknown") }
        }
        val elapsed = System.currentTimeMillis() - startTime
        // Waits for what is left of totalTimeout after the receive, measured from after the start
        // delay.
        val timeout = (totalTimeout - elapsed).coerceAtLeast(0)
        CoroutineUtils.delay(timeout)
    }
}
