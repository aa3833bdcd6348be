/*
 * Each query or request opens its own non-blocking channel and suspends on monitor.wait for the
 * readiness it needs instead of blocking a thread. forwardDnsQuery sends one encoded DNS packet as
 * a datagram and decodes the first reply. forwardVia sends the SOCKS5 greeting, the CONNECT and
 * the HTTP request over TCP in one buffer, then reads until the response is complete. testQos runs
 * one forwardDnsQuery per test host and folds the outcomes into a ProxyQos.
 */
package app.proxy.qos

import app.dns.ChannelMonitor
import app.dns.ChannelStats
import app.dns.DnsClient
import app.dns.Socks5Client
import app.dns.Tunnel
import app.dns.httpResponseScanner
import app.vpn.BaseVpnService
import com.miderex.core.model.Proxy
import com.miderex.core.model.ProxyQos
import kotlinx.coroutines.withTimeoutOrNull
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectableChannel
import java.nio.channels.SelectionKey
import java.nio.channels.SocketChannel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * QoS tester of one proxy outside the running session. The proxy's own ss-local listens on
 * [localAddress]; DNS queries for the test hosts (forwardDnsQuery) and HTTP requests
 * (forwardHttp) go through it, and testQos sums them up as a ProxyQos.
 */
class LocalProxyQosServer(
    @JvmField val vpnService: BaseVpnService,
    @JvmField val proxy: Proxy,
    @JvmField val monitor: ChannelMonitor,
    @JvmField val localAddress: InetSocketAddress,
) {
    /**
     * testQos passes this to forwardDnsQuery to encode each query and decode its reply.
     */
    private val dnsClient = DnsClient("8.8.8.8", 53)

    /** One DNS query over UDP through the SOCKS5 listener [remote]; the reply replaces [packet]. */
    suspend fun forwardDnsQuery(packet: ByteBuffer, dnsServer: DnsClient, remote: InetSocketAddress): ByteBuffer =
        DatagramChannel.open().use { channel ->
            channel.configureBlocking(false)
            packet.position(0)
            monitor.wait(channel, SelectionKey.OP_WRITE)
            // A non-blocking send that writes nothing returns 0, and check turns that into
            // IllegalStateException.
            check(channel.send(dnsServer.encode(packet), remote) > 0)
            val result = ByteBuffer.allocate(4096)
            while (true) {
                monitor.wait(channel, SelectionKey.OP_READ)
                result.clear()
                // receive returns null while no datagram is waiting, so the loop waits for
                // readability again; a datagram larger than 4096 bytes is cut.
                if (channel.receive(result) != null) break
            }
            result.flip()
            dnsServer.decode(result)
        }

    /**
     * Sends the HTTP request in [packet] to [dnsServer]'s host and port through the SOCKS5
     * listener [remote] and returns the response (headers and body) once it is complete.
     */
    suspend fun forwardHttp(dnsServer: Tunnel, packet: ByteBuffer, remote: InetSocketAddress, baseUdpChannel: SelectableChannel?): ByteBuffer =
        forwardVia(Socks5Client(dnsServer.host, dnsServer.port), packet, remote, baseUdpChannel)

    /** forwardHttp to the destination [socks] was built for. */
    internal suspend fun forwardVia(socks: Socks5Client, packet: ByteBuffer, remote: InetSocketAddress, baseUdpChannel: SelectableChannel?): ByteBuffer {
        val channel = baseUdpChannel as? SocketChannel ?: SocketChannel.open()
        try {
            channel.configureBlocking(false)
            channel.connect(remote)
            while (!channel.finishConnect()) monitor.wait(channel, SelectionKey.OP_CONNECT)
            val dest = socks.requestBytes
            // The greeting and the CONNECT header take 6 bytes, followed by the destination bytes
            // and the whole request. A 7-byte destination and a 100-byte request give 113 bytes,
            // all sent before any reply is read.
            val request = ByteBuffer.allocate(6 + dest.size + packet.remaining()).apply {
                put(5); put(1); put(0)   // greeting: version 5, one method, no authentication
                put(5); put(1); put(0)   // CONNECT
                put(dest)
                put(packet)
                flip()
            }
            while (channel.write(request) >= 0 && request.hasRemaining()) monitor.wait(channel, SelectionKey.OP_WRITE)
            val response = ByteBuffer.allocate(8192)
            val read: suspend () -> Unit = { monitor.wait(channel, SelectionKey.OP_READ) }
            val fill: (ByteBuffer) -> Unit = { if (channel.read(it) < 0) throw IOException("closed after ${it.position()} bytes") }
            socks.negotiate(response, { channel.read(it) }, read)
            // start marks where the HTTP data begins, and bytes already read past it are kept; the
            // scanner appends from the old limit up to capacity. The buffer is then cut to the
            // response alone: with start 12 and end 300 it returns 288 bytes.
            val start = response.position()
            response.position(response.limit()).limit(response.capacity())
            httpResponseScanner(response, start, read, fill)
            response.limit(response.position()).position(start)
            return response
        } finally {
            // Closed only when no channel was handed in; a socket channel that was handed in stays
            // open for its owner.
            if (baseUdpChannel == null) closeQuietly(channel, "${LocalProxyQosServer::class.java.simpleName}-forwardHttp")
        }
    }

    /**
     * Queries every test host through the proxy (at most [TIMEOUT] ms each) and reports the share of
     * failed queries, the median round trip and status 1 when at least one query was answered.
     */
    suspend fun testQos(): ProxyQos {
        val stats = ChannelStats(proxy.host ?: "", proxy.port, 1)
        val rtts = ConcurrentLinkedQueue<Int>()
        // Hosts are queried one after another, so a full run can take up to TIMEOUT times the
        // number of hosts.
        for (index in testHostList.indices) {
            val start = System.currentTimeMillis()
            stats.recordSent()
            val reply = try {
                withTimeoutOrNull(TIMEOUT) {
                    forwardDnsQuery(ByteBuffer.wrap(TestHostCache.wireByIndex(null, index)), dnsClient, localAddress)
                }
            } catch (e: IOException) {
                null
            }
            if (reply == null) stats.recordFailure() else {
                stats.recordReceived()
                rtts.add((System.currentTimeMillis() - start).toInt())
            }
        }
        // The fail share is failures over the host count, with the divisor kept at least 1 so an
        // empty list gives 0, not NaN; 1 failure out of 4 gives 0.25. The round trip is the
        // element at size/2 of the sorted times, the upper median: 10, 20, 30, 40 give 30. With no
        // answers the round trip is -1 and the status 0.
        return ProxyQos(
            proxy.host, proxy.pass, proxy.port, proxy.method, proxy.cityId, proxy.vpsId, proxy.abbreviation,
            stats.failCount.get().toFloat() / testHostList.size.coerceAtLeast(1), stats.dropRate, 0f,
            rtts.sorted().getOrNull(rtts.size / 2)?.toFloat() ?: -1f, if (rtts.isEmpty()) 0 else 1,
        )
    }

    companion object {
        /**
         * In testQos, a query still unanswered after this many ms counts as a failure.
         */
        private const val TIMEOUT = 5000L

        /** The characters test host names are spelled with, by index (hidden by the maker: none here). */
        @JvmField
        val alphabet: CharArray = CharArray(0)

        @JvmField
        val nameCache: MutableMap<Int, String> = ConcurrentHashMap()

        @JvmField
        val packetCache: MutableMap<Int, ByteArray> = ConcurrentHashMap()

        /**
         * The test hosts as indices into [alphabet] (TestHostCache spells and encodes them). The
         * maker keeps these hosts hidden; none are put in their place.
         */
        @JvmField
        val testHostList: List<IntArray> = emptyList()
    }
}
