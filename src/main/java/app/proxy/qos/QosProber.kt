/*
 * Measures the quality of the proxy path by sending DNS A queries to a local loopback port and
 * timing the replies. startProbing runs rounds of probe for as long as running is set. Each round
 * starts one lazy query job per entry in testDomains and one timer job per system network.
 * relayPacket carries each query over a UDP or TCP channel and waits on udpRelay for readiness.
 * Results come out as success rate, loss rate, median RTT and a reachable flag: through progress
 * after every query and through callback once per round. close clears running and cancels job.
 */
package app.proxy.qos

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.config.VpnPaths
import app.dns.ChannelMonitor
import app.dns.ChannelStats
import app.dns.DnsClient
import app.dns.SmallBufferPool
import app.pool.AppUtils
import com.miderex.core.model.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull
import org.xbill.DNS.DClass
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Record
import org.xbill.DNS.Type
import java.io.IOException
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectableChannel
import java.nio.channels.SelectionKey.OP_CONNECT
import java.nio.channels.SelectionKey.OP_READ
import java.nio.channels.SelectionKey.OP_WRITE
import java.nio.channels.SocketChannel
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class QosProber @Throws(IOException::class) constructor(private val context: Context, private val proxy: Proxy) {
    /**
     * Query jobs share this one thread, so they interleave only at their suspension points.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * close clears this; startProbing's loop and every callback path check it.
     */
    @JvmField
    val running = AtomicBoolean(true)
    /**
     * Only its size and order are used here: the size sets how many queries a round sends and the
     * stats capacity, and probe shuffles it each round, yet every query asks for the same name.
     */
    private val testDomains = arrayListOf<String>().also {
        it += "www.google.com"
        it += "www.youtube.com"
        it += "www.facebook.com"
        it += "www.pornhub.com"
        it += "www.instagram.com"
        it += "www.amazon.com"
        it += "www.xvideos.com"
        it += "www.xnxx.com"
        it += "www.twitter.com"
        it += "www.netflix.com"
        it += "www.whatsapp.com"
        it += "www.reddit.com"
        it += "www.googletagservices.com"
        it += "pagead2.googlesyndication.com"
        it += "pagead2.googleadservices.com"
        it += "googleads.g.doubleclick.net"
        it += "lh3.googleadsserving.cn"
        it += "tpc.googlesyndication.com"
        it += "www.google-analytics.com"
    }

    /**
     * relayPacket uses only its encode, decode, wrap and awaitRead; the packet's destination comes
     * from dstAddress.
     */
    private val dnsClient = DnsClient("8.8.8.8", 53)
    @JvmField
    var job: Job? = null
    private var qos: SmallBufferPool? = null
    private val udpRelay = ChannelMonitor(dispatcher)
    /**
     * Every probe query is sent to this loopback address on the configured local port.
     */
    private val localAddress = InetSocketAddress("127.0.0.1", VpnPaths.config.localSocks5Port)

    /**
     * Created on the first call with room for testDomains.size entries, then reused.
     */
    private fun getQos(): SmallBufferPool = qos ?: SmallBufferPool("Qos", testDomains.size).also { qos = it }

    suspend fun relayPacket(buffer: ByteBuffer, dstAddress: SocketAddress?, outputChannel: SelectableChannel): ByteBuffer {
        // The position is reset so the whole query is sent, whatever was read from the buffer
        // before.
        buffer.position(0)
        val start = System.currentTimeMillis()
        when (outputChannel) {
            is DatagramChannel -> {
                outputChannel.configureBlocking(false)
                udpRelay.awaitReady(outputChannel, OP_WRITE)
                // check throws IllegalStateException if send wrote no bytes.
                check(outputChannel.send(dnsClient.encode(buffer), dstAddress) > 0)
                buffer.clear()
                // Drop datagrams that do not come from the queried address
                while (running.get()) {
                    udpRelay.awaitReady(outputChannel, OP_READ)
                    // receive returns the sender's address, or null when no datagram is waiting,
                    // so a null never matches a non-null dstAddress. If running is cleared, the
                    // loop ends after a clear and the later flip leaves an empty buffer for
                    // decode.
                    if (outputChannel.receive(buffer) == dstAddress) break
                    buffer.clear()
                }
                // flip limits the buffer to the received datagram so that decode reads only those
                // bytes.
                buffer.flip()
                dnsClient.decode(buffer)
            }
            is SocketChannel -> {
                outputChannel.configureBlocking(false)
                outputChannel.connect(dstAddress)
                val bb = dnsClient.wrap(buffer)
                // A non-blocking connect may still be pending, so finishConnect is retried on each
                // OP_CONNECT readiness.
                while (!outputChannel.finishConnect()) udpRelay.awaitReady(outputChannel, OP_CONNECT)
                // Partial writes are common on non-blocking sockets, so the loop waits for
                // OP_WRITE until bb has nothing left.
                while (outputChannel.write(bb) >= 0 && bb.hasRemaining()) udpRelay.awaitReady(outputChannel, OP_WRITE)
                buffer.clear()
                dnsClient.awaitRead(buffer, { outputChannel.read(it) }, { udpRelay.awaitReady(outputChannel, OP_READ) })
            }
            else -> return buffer
        }
        // The returned value of decode is not kept; the caller gets the buffer itself.
        closeQuietly(outputChannel, "${QosProber::class.java.simpleName}-forward")
        return buffer
    }

    /**
     * Sorts a snapshot and takes index size / 2, which is the upper middle for even sizes: [30,
     * 10, 20, 40] sorts to [10, 20, 30, 40], and index 2 gives 30. An empty queue gives -1.
     */
    fun medianRtt(list: ConcurrentLinkedQueue<Int>) = list.sorted().getOrNull(list.size / 2)?.toFloat() ?: -1f

    /**
     * True if any network reports one of the listed transports. WIFI_AWARE and LOWPAN are checked
     * only from the API levels that define them. A missing manager or missing capabilities count
     * as false.
     */
    fun hasActiveNetwork(): Boolean = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.run { allNetworks.any { network ->
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.getNetworkCapabilities(network)?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) ||
            hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN))
        } ?: false
    } } ?: false

    suspend fun startProbing(callback: (Float, Float, Float, Boolean) -> Unit) {
        // stats is created once, so success and loss rates add up across all rounds rather than
        // resetting each round.
        val stats = ChannelStats(proxy.host!!, proxy.port, testDomains.size * 2)
        // Keeps probing until the running flag is cleared
        while (running.compareAndSet(true, true)) {
            // progress receives the success rate before the loss rate but passes the loss rate
            // first to the listener, the same order used by the callback below.
            val result = probe(stats, { listener, successRate, lossRate, median, reachable ->
                if (running.get()) listener(lossRate, successRate, median, reachable)
            }, callback)
            val successRate = result[0]
            val lossRate = result[1]
            val median = result[2]
            val reachable = result[3] == 1f
            if (running.get()) callback(lossRate, successRate, median, reachable)
        }
    }

    suspend fun probe(
        stats: ChannelStats,
        progress: ((Float, Float, Float, Boolean) -> Unit, Float, Float, Float, Boolean) -> Unit,
        callback: (Float, Float, Float, Boolean) -> Unit
    ): List<Float> {
        // Any exception during the network check counts as offline.
        val online = try {
            hasActiveNetwork()
        } catch (e: Exception) {
            false
        }
        if (!online) {
            // When offline, the round sleeps 20 s and reports no success, full loss, a median of 0
            // and reachable as 1.
            delay(20000L)
            return listOf(0f, 1f, 0f, 1f)
        }
        if (proxy.host == null) return listOf(0f, 1f, 0f, 1f)
        val size = testDomains.size
        var allReachable = true
        val jobs = ArrayList<Deferred<Unit>>()
        val timeoutMs = 20000
        testDomains.shuffle()
        // One fixed A query is built for the whole round and serialized again by each job.
        val query = Message.newQuery(Record.newRecord(Name.fromString("www.google.com.", null), Type.A, DClass.IN, 120L))
        val rttQueue = ConcurrentLinkedQueue<Int>()
        for (index in 0 until size) {
            // LAZY means the jobs only start when select subscribes to them. A reply that misses
            // the 20 s timeout counts as a failure and clears allReachable.
            jobs.add(GlobalScope.async(dispatcher, CoroutineStart.LAZY) {
                val start = System.currentTimeMillis()
                stats.recordSent()
                val reply = DatagramChannel.open().use { channel ->
                    withTimeoutOrNull(timeoutMs.toLong()) {
                        relayPacket(ByteBuffer.wrap(query.toWire()), localAddress, channel)
                    }
                }
                if (reply != null) {
                    stats.recordReceived()
                    // The RTT is measured in milliseconds and includes opening the channel.
                    rttQueue.add((System.currentTimeMillis() - start).toInt())
                } else {
                    stats.recordFailure()
                    allReachable = false
                }
                progress(callback, stats.successRate(), stats.lossRate(), medianRtt(rttQueue), allReachable)
            })
        }
        // Each network gets a 20 s timer, and the timer that brings finishedNetworks up to
        // networkCount clears allReachable. With 2 networks, the second timer to finish clears it.
        // With no networks there are no timers.
        val networks = AppUtils.getConnectivityManager(context)?.allNetworks ?: emptyArray<Network>()
        val networkCount = networks.size
        val finishedNetworks = AtomicInteger(0)
        for (network in networks) {
            jobs.add(GlobalScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                delay(timeoutMs.toLong())
                if (finishedNetworks.incrementAndGet() >= networkCount) {
                    allReachable = false
                }
            })
        }
        // Starts the lazy jobs and resumes as soon as the first of them completes
        select<Unit> { jobs.forEach { deferred -> deferred.onAwait { } } }
        // The probes still running keep counting into stats; the network timers are done with.
        jobs.subList(size, jobs.size).forEach { it.cancel() }
        // These figures are taken when the first job ends, so they can miss queries from this
        // round that are still in flight while including totals from earlier rounds.
        return listOf(stats.successRate(), stats.lossRate(), medianRtt(rttQueue), if (allReachable) 1f else 0f)
    }

    /*
     * The names the QosGuard continuations and QosGuardStartCoroutine call, mapped to the steps
     * above.
     */
    suspend fun forward(buffer: ByteBuffer, dstAddress: SocketAddress?, outputChannel: SelectableChannel) =
        relayPacket(buffer, dstAddress, outputChannel)

    suspend fun looper(callback: (Float, Float, Float, Boolean) -> Unit) = startProbing(callback)

    suspend fun testQuality(
        stats: ChannelStats,
        progress: ((Float, Float, Float, Boolean) -> Unit, Float, Float, Float, Boolean) -> Unit,
        callback: (Float, Float, Float, Boolean) -> Unit
    ) = probe(stats, progress, callback)

    suspend fun measureLoop(callback: (Float, Float, Float, Boolean) -> Unit) = startProbing(callback)

    /** Hands one round's figures to [observer] while the prober is running. */
    fun try2UpdateQosObservers(observer: (Float, Float, Float, Boolean) -> Any?, successRate: Float, lossRate: Float, median: Float, reachable: Boolean) {
        // Unlike callback, observer receives the success rate before the loss rate.
        if (running.get()) observer(successRate, lossRate, median, reachable)
    }

    fun newRate(list: ConcurrentLinkedQueue<Int>) = medianRtt(list)

    fun qosPool(): SmallBufferPool = getQos()

    /** Stops probing: the loop ends after the current round and the selector closes. */
    fun close(): Job {
        running.set(false)
        // running only ends the loop between rounds; cancelling job, when it is set, takes effect
        // at once.
        job?.cancel()
        return udpRelay.start(dispatcher)
    }
}
