/*
 * Measures latency to a proxy, and provides helpers that send one datagram and poll for its reply.
 * measurePing first requires a network with a usable transport. It then starts a timeout job and
 * six latency probes on the IO dispatcher. All of them share the rtts queue, the counter and the
 * job list. The call resumes when the first job finishes and reduces whatever samples were
 * collected to one number. The companion helpers send a buffered query to the local DNS relay and
 * poll the same channel for the reply.
 */
package app.proxy.qos

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.dns.ChannelStats
import app.vpn.BaseVpnService
import com.miderex.core.model.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select
import app.config.VpnPaths
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectableChannel
import kotlin.jvm.internal.Ref
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

class ProxyQosProbe(
    val vpnService: BaseVpnService,
    val proxy: Proxy,
) {
    var tunnel = ChannelStats(proxy.host ?: "", proxy.port, 1)

    /**
     * True when at least one network reported by ConnectivityManager has any of the listed
     * transports. Wi-Fi Aware is checked only from API 26 and LoWPAN only from API 27, the levels
     * where those constants exist. It gives false when the service is not a ConnectivityManager or
     * no network matches.
     */
    fun hasActiveTransport(): Boolean {
        return vpnService.getSystemService(Context.CONNECTIVITY_SERVICE)
            .takeIf { it is ConnectivityManager }
            .let { it as? ConnectivityManager }
            ?.allNetworks
            ?.any {
                (vpnService.getSystemService(Context.CONNECTIVITY_SERVICE)
                    .takeIf { it is ConnectivityManager }
                    .let { it as? ConnectivityManager }?.getNetworkCapabilities(it))
                        ?.run {
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasTransport(
                                        NetworkCapabilities.TRANSPORT_WIFI_AWARE
                                    )) ||
                                    hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && hasTransport(
                                        NetworkCapabilities.TRANSPORT_LOWPAN
                                    ))
                        }
                        .let { it ?: false }
            }
            .let { it ?: false }
    }

    /**
     * Returns -1 when there is no usable transport or the check throws, and -2 when no sample was
     * collected; otherwise it returns a millisecond average.
     */
    suspend fun measurePing(): Int {
        try {
            if (!hasActiveTransport()) return -1
        } catch (e: Exception) {
            return -1
        }
        // A concurrent queue, because up to six IO coroutines may add samples at the same time.
        val rtts = ConcurrentLinkedQueue<Int>()
        val counter = AtomicInteger(0)
        val number = 6
        val timeout = 3000
        // Each probe receives this list itself, so it can see every job, including ones added
        // after it.
        val allJobs = mutableListOf<Deferred<Any?>>()
        // LAZY, so no job runs until select registers onAwait on it.
        allJobs.add(
            GlobalScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                PingTimeoutJob(timeout, number, counter).run(this)
            }
        )
        repeat(number) {
            allJobs.add(GlobalScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                TcpLatencyProbe(
                    this@ProxyQosProbe,
                    timeout,
                    rtts,
                    counter,
                    allJobs
                ).measure()
            })
        }
        delay(1000)
        // Resumes as soon as any job completes; awaiting starts the lazy jobs.
        select<Unit> {
            allJobs.forEach { job -> job.onAwait { } }
        }
        // The queue is read as it stands when the first job finishes. With two samples 30 and 50
        // the result is 40. With five samples 40, 42, 45, 50, 200, the lowest and highest are
        // dropped, giving (42+45+50)/3 = 45.
        return when {
            rtts.isEmpty() -> -2
            rtts.size < 3 -> rtts.average().toInt()
            else -> rtts.toList().sorted().drop(1).dropLast(1).average().toInt()
        }
    }

    companion object {
        /**
         * Sends the DNS query in [bufferRef] to the local DNS relay once the probe has opened its
         * channel in [channelRef] (waiting up to ten seconds for it).
         */
        suspend fun sendOnce(bufferRef: Ref.ObjectRef<ByteBuffer?>, channelRef: Ref.ObjectRef<SelectableChannel?>) {
            // Polls every 10 ms for up to 10,000 ms in total. It returns without sending if the
            // channel is still null or is not a DatagramChannel, or if the buffer is null.
            var waited = 0
            while (channelRef.element == null && waited < 10_000) {
                delay(10)
                waited += 10
            }
            val channel = channelRef.element as? DatagramChannel ?: return
            val buffer = bufferRef.element ?: return
            val relay = VpnPaths.config
            // Flipping a duplicate sends the bytes written so far and leaves the caller's buffer
            // position and limit untouched.
            channel.send(buffer.duplicate().apply { flip() }, InetSocketAddress(relay.localDnsAddress, relay.localDnsPort))
        }

        /** Polls the probe's channel until a reply arrives and returns it, ready to read. */
        suspend fun receiveOnce(bufferRef: Ref.ObjectRef<ByteBuffer?>, channelRef: Ref.ObjectRef<SelectableChannel?>): ByteBuffer {
            // The cast throws if the channel is null or is not a DatagramChannel.
            val channel = channelRef.element as DatagramChannel
            channel.configureBlocking(false)
            // Capacity is at least 512: a 100-byte query buffer gives 512, and a 4096-byte one
            // gives 4096.
            val buffer = ByteBuffer.allocate(bufferRef.element?.capacity()?.coerceAtLeast(512) ?: 512)
            // A non-blocking receive returns null while nothing is queued, so this loop waits in
            // 10 ms steps with no upper limit.
            while (channel.receive(buffer) == null) delay(10)
            buffer.flip()
            return buffer
        }
    }
}
