package app.dns

import java.net.SocketAddress
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectionKey

class DnsChannelLoop(private val channel: DatagramChannel, private val client: DnsRelay, private val address: SocketAddress) {
    suspend fun run() {
        // Registers for OP_READ; each readable event receives from the channel for this address.
        client.monitor.register(channel, SelectionKey.OP_READ) {
            // 通道可读时接收并处理数据
            client.receive(channel, address)
        }
    }
}
