/*
 * Handles one received DNS query: it resolves it with DnsRelay.resolveDns, sends the answer to
 * remoteAddress and returns buffers through DnsRelay.getCache(server).release. retryCount goes up
 * on entry and down on both exit paths. HandlePacketCoroutine wraps the call as a suspend block.
 */
package app.dns

import java.nio.ByteBuffer
import java.nio.channels.ClosedChannelException
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectionKey
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun handlePacketCoroutine(
    server: DnsRelay,
    packetBuffer: ByteBuffer,
    channel: DatagramChannel,
    remoteAddress: java.net.SocketAddress,
) {
    val start = System.currentTimeMillis()
    server.retryCount.getAndIncrement()
    var response: ByteBuffer?
    try {
        // Any exception from resolveDns is handled like a null answer.
        response = server.resolveDns(start, packetBuffer).first
    } catch (e: Exception) {
        response = null
    }
    // With no answer, only the query buffer is released before returning.
    if (response == null) {
        server.retryCount.getAndDecrement()
        DnsRelay.getCache(server).release(packetBuffer)
        return
    }
    var n = 3
    // With n starting at 3, n-- >= 0 allows four sends (n = 3, 2, 1, 0). The loop stops early if
    // the relay stops running.
    while (server.running && n-- >= 0) {
        try {
            if (channel.send(response, remoteAddress) > 0) break
            // Suspend until the channel is writable, then retry the send
            server.selector.awaitReady(channel, SelectionKey.OP_WRITE)
        } catch (ignored: ClosedChannelException) {
            break
        } catch (ignored: Exception) {
        }
    }
    // Released whether or not a send succeeded.
    DnsRelay.getCache(server).release(response)
    server.retryCount.getAndDecrement()
}

/** The block DnsRelay launches per received query: it runs handlePacketCoroutine. */
class HandlePacketCoroutine(
    private val server: DnsRelay,
    private val packetBuffer: ByteBuffer,
    private val channel: DatagramChannel,
    private val remoteAddress: java.net.SocketAddress,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handlePacketCoroutine(server, packetBuffer, channel, remoteAddress)
}
