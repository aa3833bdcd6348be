/*
 * Receives DNS query datagrams, resolves each on its own coroutine, and keeps the relay's pooled
 * buffers and counters. A readable listening channel hands one pooled buffer to
 * HandlePacketCoroutine. resolveDns parses the packet and lets ResolveCoroutine settle it through
 * shared Ref flags. All socket waits go through one ChannelMonitor on the relay's single-thread
 * dispatcher, and every socket is non-blocking. The companion's running flag and trim job are
 * shared by every relay, and the relays are found through HostResolverContext.networkCache.
 */
package app.dns

import android.content.Context
import android.util.Log
import app.proxy.qos.HostResolverContext
import app.vpn.BaseVpnService
import com.miderex.core.model.Proxy
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.xbill.DNS.ARecord
import org.xbill.DNS.AAAARecord
import org.xbill.DNS.Message
import org.xbill.DNS.Section
import java.io.IOException
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectionKey
import java.nio.channels.SocketChannel
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

/**
 * The local DNS relay on 127.0.0.1:dnsPort that tun2socks sends the tunnel's DNS to. Each query is
 * decided by ResolveCoroutine: magic names and cached Google hosts are answered locally, bypassed
 * names are resolved directly on the underlying network, and everything else goes to the remote
 * DNS server ([dnsClient]) through the local SOCKS5 listener of ss-local ([socks5Server]), or the
 * US one for names matching [proxyPattern].
 */
class DnsRelay(
    @JvmField val vpnService: BaseVpnService,
    @JvmField val context: Context,
    @JvmField val localResolver: suspend (String) -> Array<InetAddress>,
    @JvmField val dnsClient: DnsClient,
    @JvmField val socks5Server: InetSocketAddress,
    @JvmField val usSocks5Server: InetSocketAddress,
    @JvmField val hosts: DomainFilter,
    @JvmField val proxyPattern: Regex?,
    @JvmField var proxy: Proxy,
    @JvmField val getHost: (String, String) -> List<String>?,
    @JvmField val insertHost: (String, String, List<String>) -> Unit,
    @JvmField val logHost: (String) -> Unit,
) : Dns2Socks5Client(), CoroutineScope {

    class Settings(@JvmField val ipv6Enabled: Boolean)

    /** Turns bypass/pass list filtering on (set by BaseVpnService for the bypass route modes). */
    @JvmField
    var filterEnabled = false

    /**
     * While this is null, timer is null and no upstream counts are kept.
     */
    @JvmField
    var proxyEndpoint: ProxyEndpoint? = null

    private var stats: ChannelStats? = null

    /** Counters of the upstream queries sent through the proxy to [proxyEndpoint]. */
    val timer: ChannelStats?
        get() {
            // Reuses the counters while host and port match. A new endpoint, or stats cleared by
            // restart, starts a fresh ChannelStats.
            val endpoint = proxyEndpoint ?: return null
            val current = stats
            if (current != null && current.host == endpoint.host && current.port == endpoint.port) return current
            return ChannelStats(endpoint.host, endpoint.port, 1).also { stats = it }
        }

    /**
     * Lazy, so trimCache can see that a pool was never used (isInitialized is false) and skip it
     * without creating one.
     */
    @JvmField
    val lazyCache: Lazy<Dns2BufferPool> = lazy {
        @Suppress("UNCHECKED_CAST")
        (PacketBufferFactory.INSTANCE as () -> Dns2BufferPool)()
    }

    /** Pool of the 512-byte packet buffers queries are received into and answered from. */
    val cache: Dns2BufferPool get() = lazyCache.value

    /** Queries in flight. */
    @JvmField
    val retryCount = AtomicInteger(0)

    @Volatile
    var running = true

    /**
     * False while restart's probe query runs, and set back in its finally.
     */
    @Volatile
    var isReady = true

    /**
     * Needs both this relay's flag and the process-wide Companion.running.
     */
    val isRunning: Boolean get() = running && Companion.running.get()

    val settings: Settings get() = Settings(proxy.ipv6)

    val globalProxy: Boolean get() = BaseVpnService.modeGlobalProxy

    /** Every name asked for since the relay started. */
    @JvmField
    val hostLog: MutableSet<String> = ConcurrentSkipListSet()

    /**
     * One thread per relay, handed to the monitor below.
     */
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    val monitor = ChannelMonitor(dispatcher)

    /** The selector the relay waits on; the same monitor. */
    val selector: ChannelMonitor get() = monitor

    /**
     * SupervisorJob keeps one failed query from cancelling the others or the relay; the handler
     * only logs.
     */
    override val coroutineContext = SupervisorJob() + CoroutineExceptionHandler { _, t ->
        Log.w(TAG, "relay job failed", t)
    }

    init {
        Companion.running.set(true)
        // The lock keeps relays that start together from launching two trim jobs. A new job starts
        // only when none is active.
        synchronized(Companion) {
            if (Companion.timer?.isActive != true) {
                Companion.timer = GlobalScope.launch(Companion.dispatcher) { trimCache(null) }
            }
        }
    }

    /** Called by the selector thread when the listening channel is readable. */
    fun receive(channel: DatagramChannel, listen: SocketAddress) {
        // Each path either releases the pooled buffer or hands it to the handler.
        val buffer = cache.acquire()
        val source = try {
            channel.receive(buffer)
        } catch (e: IOException) {
            null
        }
        // A non-blocking receive gives null when no datagram is waiting, and an IOException is
        // treated the same way.
        if (source == null) {
            cache.release(buffer)
            return
        }
        // Flipped so the handler reads from 0 to the datagram's length.
        buffer.flip()
        // Handled on Dispatchers.IO, so the selector thread only receives.
        launch(Dispatchers.IO, block = HandlePacketCoroutine(this, buffer, channel, source, null))
    }

    /** Resolves one query packet; the reply is written into [packet]. The flag tells a marked host. */
    suspend fun resolveDns(startedAt: Long, packet: ByteBuffer): Pair<ByteBuffer?, Boolean> {
        // A packet that dnsjava cannot parse is passed on raw over UDP to socks5Server and is not
        // marked.
        val request = try {
            Message(packet.duplicate())
        } catch (e: IOException) {
            return forwardPacket(packet, socks5Server, false) to false
        }
        // These flags are shared with ResolveCoroutine, which updates them while it works; pending
        // and succeeded start true.
        val started = Ref.BooleanRef()
        val pending = Ref.BooleanRef().apply { element = true }
        val hostName = Ref.ObjectRef<String>()
        val succeeded = Ref.BooleanRef().apply { element = true }
        val finished = Ref.BooleanRef()
        val listed = Ref.BooleanRef()
        // coroutineScope returns only after every child it started has finished, and it cancels
        // them all if one fails.
        val reply = coroutineScope {
            ResolveCoroutine(this@DnsRelay, started, pending, request, hostName, packet, succeeded, finished, startedAt, listed)
                .run(this)
        }
        val host = hostName.element
        // Only a successful reply with a known name is recorded. The name is added to DnsCache
        // with state 0 if absent and passed to logHost; a logHost failure is logged, so the reply
        // is still returned.
        if (host != null && reply != null && succeeded.element) {
            if (DnsCache.domains.none { it.domain == host }) DnsCache.domains.add(CacheEntry(host, 0))
            try {
                logHost(host)
            } catch (e: Exception) {
                Log.w(TAG, "logHost", e)
            }
        }
        return reply to listed.element
    }

    suspend fun resolve(startedAt: Long, packet: ByteBuffer): ByteBuffer? = resolveDns(startedAt, packet).first

    /** The remote lookup of [request] through the proxy, bounded by TIMEOUT; null when it fails. */
    suspend fun queryUpstream(request: Message, buffer: ByteBuffer, started: Ref.BooleanRef, startedAt: Long): ByteBuffer? {
        // Set before the lookup, so the shared flag shows an upstream attempt even when it times
        // out.
        started.element = true
        val proxied = Ref.ObjectRef<Boolean>()
        return try {
            val reply = withTimeout(TIMEOUT) { remoteResolve(request, buffer, proxied) }
            timer?.recordReceived(-1)
            rememberAnswer(request, reply)
            reply
        } catch (e: Exception) {
            timer?.recordFailure(-1)
            // When withTimeout expires, this coroutine stays active, so the method returns null;
            // cancellation of the caller is rethrown.
            if (!coroutineContext.isActive) throw e
            Log.w(TAG, "upstream ${request.question?.name} after ${System.currentTimeMillis() - startedAt} ms", e)
            null
        }
    }

    /** Stores the A records of an upstream answer so a later direct lookup can fall back on them. */
    private fun rememberAnswer(request: Message, reply: ByteBuffer) {
        try {
            // toString(true) drops the trailing dot. The reply is parsed from a duplicate, so its
            // position and limit stay as returned.
            val host = request.question?.name?.toString(true) ?: return
            val ips = Message(reply.duplicate()).getSection(Section.ANSWER)
                .mapNotNull { (it as? ARecord)?.address?.hostAddress ?: (it as? AAAARecord)?.address?.hostAddress }
            // A and AAAA addresses are stored on IO in the relay scope, so the reply is not held
            // up. They are keyed by host and proxy host, which is empty when null.
            if (ips.isNotEmpty()) launch(Dispatchers.IO) { insertHost(host, proxy.host ?: "", ips) }
        } catch (e: Exception) {
            Log.w(TAG, "rememberAnswer", e)
        }
    }

    /** Sends [packet] upstream; names matching [proxyPattern] race the US listener against [target]. */
    suspend fun handleRequest(request: Message, packet: ByteBuffer, target: InetSocketAddress): Pair<ByteBuffer, Boolean> {
        // Counted as sent before forwarding, whichever path is taken.
        timer?.recordSent(-1)
        val host = request.question?.name?.toString(true)
        // containsMatchIn matches anywhere in the name. With no pattern or no question name, every
        // query takes forwardPacket.
        val viaUs = host != null && proxyPattern?.containsMatchIn(host) == true
        val reply = if (viaUs) selectForward2(packet, usSocks5Server, target) else forwardPacket(packet, target, false)
        // When the reply lives in another buffer, the query buffer goes back to the pool. When the
        // reply reuses it, the caller owns it.
        if (reply !== packet) cache.release(packet)
        return reply to viaUs
    }

    /**
     * One query through the SOCKS5 listener at [target] (UDP, or TCP when [tcp]); the reply is put
     * into [packet] when it fits, otherwise into a new buffer.
     */
    override suspend fun forwardPacket(packet: ByteBuffer, target: InetSocketAddress, tcp: Boolean): ByteBuffer {
        // Rewinds so the whole query is sent, whatever was read before.
        packet.position(0)
        val message: ByteBuffer = if (tcp) SocketChannel.open().use { channel ->
            channel.configureBlocking(false)
            channel.connect(target)
            val wrapped = dnsClient.wrap(packet)
            // The connect is non-blocking, so this waits for OP_CONNECT until finishConnect
            // succeeds; the wrapped bytes were built in the meantime.
            while (!channel.finishConnect()) monitor.wait(channel, SelectionKey.OP_CONNECT)
            // Writes until nothing remains, waiting for writability after each partial write.
            while (channel.write(wrapped) >= 0 && wrapped.hasRemaining()) monitor.wait(channel, SelectionKey.OP_WRITE)
            // 512 * 2 + 300 = 1324 bytes. With an IPv4 bound address, the DNS reply can be at most
            // 1310 bytes before tcpUnwrap rejects it.
            val result = ByteBuffer.allocate(UDP_PACKET_SIZE * 2 + 300)
            dnsClient.awaitRead(result, { channel.read(it) }) { monitor.wait(channel, SelectionKey.OP_READ) }
        } else DatagramChannel.open().use { channel ->
            channel.configureBlocking(false)
            monitor.wait(channel, SelectionKey.OP_WRITE)
            check(channel.send(dnsClient.encode(packet), target) > 0)
            val result = ByteBuffer.allocate(UDP_PACKET_SIZE * 8 + 300)
            while (true) {
                // A wakeup with no datagram (receive gives null) waits again, and result is
                // cleared each time.
                monitor.wait(channel, SelectionKey.OP_READ)
                result.clear()
                if (channel.receive(result) != null) break
            }
            result.flip()
            dnsClient.decode(result)
        }
        // The reply is copied into packet when it fits. A 300-byte reply reuses a 512-byte buffer,
        // and a 600-byte reply gets its own.
        val out = if (message.remaining() <= packet.capacity()) packet.apply { clear() }
        else ByteBuffer.allocate(message.remaining())
        out.put(message)
        out.flip()
        return out
    }

    /** A DNS query sent straight to [server] over a protected UDP socket (outside the tunnel). */
    suspend fun queryUdp(packet: ByteBuffer, server: InetSocketAddress, protect: Boolean): ByteBuffer =
        DatagramChannel.open().use { channel ->
            if (protect) vpnService.protect(channel.socket())
            // The protect call above keeps the socket off the tunnel, so the query does not loop
            // back into this relay.
            channel.configureBlocking(false)
            packet.position(0)
            monitor.wait(channel, SelectionKey.OP_WRITE)
            check(channel.send(packet, server) > 0)
            while (true) {
                monitor.wait(channel, SelectionKey.OP_READ)
                packet.clear()
                // packet holds first the query and then the reply. Datagrams from any other
                // address are dropped and the wait repeats.
                if (channel.receive(packet) == server) break
            }
            packet.flip()
            packet
        }

    /**
     * Resolves [host] outside the tunnel: the underlying network's resolver first, then (unless
     * [systemOnly]) a protected query to a public DNS server, then the IPs stored for the host.
     * Returns the answer in [buffer], or null when nothing was found.
     */
    suspend fun resolveHost(request: Message, host: String, buffer: ByteBuffer, upstream: Deferred<ByteBuffer?>?, systemOnly: Boolean): ByteBuffer? {
        // A timeout gives null and so an empty list. A resolver exception does the same unless
        // this coroutine was cancelled.
        var addresses: List<InetAddress> = try {
            withTimeoutOrNull(TIMEOUT) { localResolver(host) }?.toList() ?: emptyList()
        } catch (e: Exception) {
            if (!coroutineContext.isActive) throw e
            emptyList()
        }
        // Each fallback runs only while nothing has been found.
        if (addresses.isEmpty() && !systemOnly) addresses = queryPublicDns(request)
        if (addresses.isEmpty()) {
            addresses = try {
                getHost(host, proxy.host ?: "")?.mapNotNull { InetAddress.getByName(it) } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
        // Type 28 is AAAA. Such a query keeps only IPv6 addresses and any other query keeps only
        // IPv4, so an A query with only IPv6 results gives null.
        val isAAAA = request.question?.type == 28
        addresses = addresses.filter { (it is java.net.Inet6Address) == isAAAA }
        if (addresses.isEmpty()) return null
        // An entry with state 0 becomes 2 and other states stay as they are. The add runs only
        // when no entry exists, because let returns Unit otherwise.
        DnsCache.domains.firstOrNull { it.domain == host }?.let { if (it.state == 0) it.state = 2 }
            ?: DnsCache.domains.add(CacheEntry(host, 2))
        // Cleared so the response is written from index 0.
        buffer.clear()
        return buildResponse(request, addresses, buffer = buffer)
    }

    /**
     * Never system-only, so the public DNS step is always tried.
     */
    suspend fun resolveDirect(upstream: Deferred<ByteBuffer?>, request: Message, host: String, buffer: ByteBuffer): ByteBuffer? =
        resolveHost(request, host, buffer, upstream, false)

    /**
     * Returns the A and AAAA addresses of the public DNS answer, or an empty list on timeout or
     * error.
     */
    private suspend fun queryPublicDns(request: Message): List<InetAddress> {
        val socket = Ref.ObjectRef<DatagramSocket?>()
        return try {
            @Suppress("UNCHECKED_CAST")
            val block = DnsQueryRunner(this, socket, request, null) as suspend CoroutineScope.() -> Any?
            val query = GlobalScope.async(Dispatchers.IO, block = block)
            // Waits at most TIMEOUT. The query itself runs in GlobalScope, apart from this
            // coroutine, and the socket it stores in the ref is closed in finally.
            val triple = withTimeoutOrNull(TIMEOUT) { query.await() } as Triple<*, *, *>? ?: return emptyList()
            // The triple holds the reply bytes, the offset and the length.
            val bytes = triple.first as ByteArray
            val reply = Message(ByteBuffer.wrap(bytes, triple.second as Int, triple.third as Int))
            reply.getSection(Section.ANSWER).mapNotNull { (it as? ARecord)?.address ?: (it as? AAAARecord)?.address }
        } catch (e: Exception) {
            if (!coroutineContext.isActive) throw e
            emptyList()
        } finally {
            socket.element?.close()
        }
    }

    /**
     * True when [host] is resolved outside the tunnel: a name of the hosts file, listed in
     * LocalHostList, or (with filtering on) in the active bypass/pass list. RemoteHostList always
     * goes upstream.
     */
    fun isBypassed(host: String): Boolean {
        // Order matters. Hosts-file names always bypass, and RemoteHostList then wins over
        // LocalHostList and the filter lists.
        if (hosts.hostAddresses.containsKey(host)) return true
        if (RemoteHostList.getInstance().hosts.any { matches(host, it) }) return false
        if (LocalHostList.getInstance().hosts.any { matches(host, it) }) return true
        if (!filterEnabled) return false
        val list = BypassOrPassList.getInstance()
        // Mode 0 turns the list off.
        return list.currentMode() != 0 && list.ips.any { matches(host, it) }
    }

    /**
     * Matches the exact name or a subdomain: a.example.com matches example.com, and badexample.com
     * does not.
     */
    private fun matches(host: String, entry: String) = host == entry || host.endsWith(".$entry")

    /**
     * Starts over with fresh counters and an empty buffer pool, sends one query through the proxy
     * to open its path again, and is ready once that query is done.
     */
    fun restart() {
        // Marked not ready before anything is reset; the finally makes it ready again even if the
        // probe fails.
        isReady = false
        stats = null
        // Empties the pool of idle buffers.
        cache.items.clear()
        launch(Dispatchers.IO) {
            try {
                SendToLocalTask(this@DnsRelay).run()
            } finally {
                isReady = true
            }
        }
    }

    companion object {
        private const val TAG = "DnsRelay"
        /**
         * Bounds each upstream, local-resolver and public-DNS step, in milliseconds.
         */
        private const val TIMEOUT = 10_000L
        /**
         * Default answer TTL for buildResponse, in seconds.
         */
        private const val TTL = 120L
        const val UDP_PACKET_SIZE = 512

        @JvmField
        val helper = DnsResponseBuilder(null)

        /** The answer for the magic VB2LIGHT names; DnsReachabilityCheck expects it. */
        @JvmField
        val fallbackAddresses: List<InetAddress> = listOf(InetAddress.getByAddress(byteArrayOf(172.toByte(), 19, 0, 3)))

        @JvmField
        val markedHosts: MutableSet<String> = ConcurrentSkipListSet()

        /** The google.com query restart sends through the proxy. */
        @JvmField
        val localPacket: ByteArray = DnsQueryBytes.INSTANCE.invoke()

        /**
         * Process-wide. Once false, trimCache empties every pool and stops, and isRunning is false
         * for every relay.
         */
        val running = AtomicBoolean(true)

        /**
         * The single trim job shared by all relays, guarded by synchronized(Companion).
         */
        var timer: Job? = null

        val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        @JvmStatic
        fun getCache(relay: DnsRelay): Dns2BufferPool = relay.cache

        @JvmStatic
        fun buildResponse(
            request: Message,
            results: List<InetAddress>,
            cnames: List<String>? = null,
            ttl: Long = TTL,
            buffer: ByteBuffer,
            rcode: Int = 0,
        ): ByteBuffer = helper.buildResponse(request, results, cnames, ttl, buffer, rcode)

        @JvmStatic
        fun copyRequest(request: Message): Message = helper.copyRequest(request)

        /** Every live relay, as cached by their HostResolverContext. */
        private fun relays(): List<DnsRelay> = synchronized(HostResolverContext.networkCache) {
            HostResolverContext.networkCache.values.filterNotNull()
        }

        @JvmStatic
        fun restartAll() = relays().forEach { it.restart() }

        /**
         * Every half minute, shrinks the packet pools of [relay] (all relays when null) back to
         * their preload size; once the relays stop running it empties them and ends.
         */
        suspend fun trimCache(relay: DnsRelay?) {
            // While running, each pool keeps at most 20 buffers, so a pool of 35 loses 15. A null
            // from poll ends the loop early if another thread drained the pool.
            while (true) {
                delay(30_000L)
                val targets = relay?.let { listOf(it) } ?: relays()
                val keep = if (running.get()) 20 else 0
                for (target in targets) {
                    val pool = target.lazyCache.takeIf { it.isInitialized() }?.value ?: continue
                    while (pool.items.size > keep) pool.items.poll() ?: break
                }
                // After the emptying pass for stopped relays, the job ends.
                if (!running.get()) break
            }
        }
    }
}
