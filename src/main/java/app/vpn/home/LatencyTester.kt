/*
 * Times TCP connects to a city's server and sends each result to three places. It goes into a
 * queue of records that a single upload task drains in batches, into the ping and time maps in
 * ServerPrefs read for the server list, and back to the caller. One lazily made instance serves
 * the app.
 */
package app.vpn.home

import app.datasource.ServerPrefs
import app.vpn.BaseApp
import com.miderex.vpnmaster.location.model.CityWithOneServerVo
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Measures how long a connection to a server takes, remembers the result for the server list and
 * uploads the measurements in batches (see [PingUploadTask]).
 */
class LatencyTester private constructor() {

    /** One measurement: city, server, 1 when the server answered, and the time in ms. */
    class PingRecord(val cityId: Int, val vpsId: Int, val success: Int, val delay: Int)

    /** Measurements waiting for the next upload. */
    val pings = ConcurrentLinkedQueue<PingRecord>()

    /** True while an upload batch is being collected. */
    val uploading = AtomicBoolean(false)

    /**
     * Connects to the first server of [city] (through its decoded proxy address); the time in ms,
     * or -1 when the server cannot be reached.
     */
    suspend fun measureLatency(city: CityWithOneServerVo): Int = withContext(Dispatchers.IO) {
        val context = BaseApp.context ?: return@withContext -1
        /**
         * Only the first server of the city is measured and recorded.
         */
        val server = city.serversList?.firstOrNull() ?: return@withContext -1
        val proxy = ServerProxyLoader(city, context).execute()?.first
        val host = proxy?.host
        val delay = if (proxy == null || host == null) -1 else connectTime(host, proxy.port)
        /**
         * Failures are recorded too, with success 0 and delay -1.
         */
        pings.add(PingRecord(city.cityId, server.serverId, if (delay >= 0) 1 else 0, delay))
        /**
         * Only the call that flips the flag from false launches an upload; while the flag stays
         * set, new records wait in the queue.
         */
        if (uploading.compareAndSet(false, true)) {
            GlobalScope.launch { PingUploadTask(this@LatencyTester).execute() }
        }
        /**
         * Example: city "Tokyo" and server 12 give the key "Tokyo-12"; every city without a name
         * shares the key "unknown".
         */
        val key = city.cityName?.plus("-")?.plus(server.serverId) ?: "unknown"
        /**
         * Both maps change under one lock on lastPingMap, so a reader holding that lock sees each
         * ping with its time.
         */
        synchronized(ServerPrefs.lastPingMap) {
            ServerPrefs.lastPingMap[key] = delay
            ServerPrefs.lastPingUpdateMap[key] = System.currentTimeMillis()
        }
        delay
    }

    /**
     * Only the handshake is timed; a refusal, a bad host or the 3 s timeout gives -1.
     */
    private fun connectTime(host: String, port: Int): Int = try {
        val start = System.currentTimeMillis()
        Socket().use { it.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT) }
        (System.currentTimeMillis() - start).toInt()
    } catch (_: Exception) {
        -1
    }

    companion object {
        private const val CONNECT_TIMEOUT = 3_000

        @JvmStatic
        val instance: LatencyTester by lazy { LatencyTester() }
    }
}
