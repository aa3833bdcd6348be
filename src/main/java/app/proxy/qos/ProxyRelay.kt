/*
 * Adapts a LocalProxyQosServer for the HTTP probes. Every property is a getter that reads through
 * to the server on each access, so it follows the server's current proxy, address and monitor.
 * forwardRequest hands the packet straight to the server's forwardVia, and only udpCounter is
 * owned here.
 */
package app.proxy.qos

import app.dns.ChannelStats
import app.dns.Socks5Client
import com.miderex.core.model.Proxy
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel

/**
 * The HTTP probes' view of a LocalProxyQosServer: its proxy, local SOCKS5 address and selector,
 * plus the counters of the probes sent through it.
 */
class ProxyRelay(@JvmField val dnsResolver: LocalProxyQosServer) {
    val proxy: Proxy get() = dnsResolver.proxy

    val localAddress: InetSocketAddress get() = dnsResolver.localAddress

    val monitor get() = dnsResolver.monitor

    /**
     * Built once, from the proxy the server has at construction, with a null host turned into the
     * empty string. A later change of the server's proxy does not reach this counter.
     */
    @JvmField
    val udpCounter = ChannelStats(dnsResolver.proxy.host ?: "", dnsResolver.proxy.port, 1)

    /** Sends the request in [packet] to [destination] through [local] and returns the response. */
    internal suspend fun forwardRequest(destination: Socks5Client, packet: ByteBuffer, local: InetSocketAddress, channel: SelectableChannel?): ByteBuffer =
        dnsResolver.forwardVia(destination, packet, local, channel)
}
