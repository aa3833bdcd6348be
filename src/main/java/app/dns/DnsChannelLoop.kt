/*
 * Running this object marks the relay as running and registers the datagram channel with the
 * relay's monitor for read readiness. On each readable event, the monitor calls the relay's
 * receive with this channel and the stored address.
 */
package app.dns

import java.net.SocketAddress
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectionKey
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class DnsChannelLoop(@JvmField val channel: DatagramChannel, @JvmField val client: DnsRelay, private val address: SocketAddress) : suspend (CoroutineScope) -> Unit {
    /** The form BaseVpnService launches: the listening channel, its continuation, the relay and the address. */
    constructor(channel: DatagramChannel, completion: Continuation<*>?, client: DnsRelay, address: SocketAddress) : this(channel, client, address)

    /**
     * This lets the object be passed where a suspend (CoroutineScope) -> Unit block is expected;
     * the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        client.running = true
        client.monitor.register(channel, SelectionKey.OP_READ) {
            // 通道可读时接收并处理数据
            client.receive(channel, address)
        }
    }
}
