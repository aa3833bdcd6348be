/*
 * Collects traffic totals from a filesystem local socket and turns them into per-second rates.
 * Each accepted connection carries 16 bytes: two little-endian longs for the tx and rx totals. The
 * read loop stores changed totals in totalTraffic and sets trafficChanged. computeTrafficRate
 * consumes that flag and compares the totals against lastTraffic over the time since its previous
 * call. The loop runs while running is true and the scope is active, ends on any error, and then
 * computes a rate once.
 */
package app.proxy.qos

import android.content.Context
import android.net.LocalServerSocket
import android.net.VpnService
import android.os.SystemClock
import app.config.VpnPaths
import com.miderex.core.analyse.Traffic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class TrafficMonitor(
    val context: Context,
    vpnService: VpnService,
) : CoroutineScope {
    /**
     * SupervisorJob, so a failing child does not cancel the other coroutines in this scope.
     */
    override val coroutineContext = Dispatchers.Default + SupervisorJob()

    val totalTraffic = Traffic()
    var lastTraffic = Traffic()
    /**
     * Starts at 0, so the first rate is computed over the whole elapsedRealtime since boot.
     */
    private var lastElapsedMillis: Long = 0L
    private var trafficChanged = false
    val running = AtomicBoolean(true)
    @JvmField
    var job: Job? = null

    /**
     * Reads land in this array, and the wrapped view decodes them. Its absolute getLong calls
     * never move the position, so the view can be reused on every pass.
     */
    private val statBuffer = ByteArray(16)
    private val statByteBuffer = ByteBuffer.wrap(statBuffer).order(ByteOrder.LITTLE_ENDIAN)

    suspend fun readTrafficStats() {
        // Initialize accounting traffic stats and local socket.
        val localFile = VpnPaths.INSTANCE.getAnalyseFile(context)
        val localPip = android.net.LocalSocket()
        // Removes any leftover file at the path, because binding a filesystem socket fails when
        // the path already exists.
        localFile.delete()
        localPip.bind(
            android.net.LocalSocketAddress(
                localFile.absolutePath,
                android.net.LocalSocketAddress.Namespace.FILESYSTEM
            )
        )
        // If the server socket cannot be built on the bound descriptor, the method computes one
        // rate and returns.
        var localSST = try {
            android.net.LocalServerSocket(localPip.fileDescriptor)
        } catch (e: Exception) {
            computeTrafficRate()
            return
        }

        try {
            // Start listening for accounting messages and parse incoming traffic stats.
            while (running.compareAndSet(true, true) && isActive) {
                val localSocket = try {
                    val nsocket = localSST.accept()
                    // A connection accepted after running turned false ends the loop without being
                    // read.
                    if (!running.compareAndSet(true, true)) break
                    nsocket
                } catch (e: Exception) {
                    // An EBADF failure while still running waits 400 ms and rebuilds the server
                    // socket on the same descriptor; any other failure ends the loop.
                    if (e.message?.lowercase(Locale.ENGLISH)?.contains("ebadf") == true &&
                        running.compareAndSet(true, true)
                    ) {
                        delay(400)
                        localSST = LocalServerSocket(localPip.fileDescriptor)
                        continue;
                    } else break
                }
                val inputStream = localSocket?.inputStream
                // One read must return all 16 bytes. A shorter read throws, and the outer catch
                // ends the loop.
                if (localSocket == null || inputStream == null || inputStream.read(statBuffer) != 16) {
                    throw IOException("Unexpected traffic stat length")
                }
                val newTxTotal = statByteBuffer.getLong(0)
                val newRxTotal = statByteBuffer.getLong(8)
                if (totalTraffic.txTotal != newTxTotal) {
                    totalTraffic.txTotal = newTxTotal
                    trafficChanged = true
                }
                if (totalTraffic.rxTotal != newRxTotal) {
                    totalTraffic.rxTotal = newRxTotal
                    trafficChanged = true
                }
                // Each connection carries one message and is closed after it.
                localSocket.close()
            }
        } catch (e: Exception) {
            // Any socket or stream error ends the loop.
        }
        computeTrafficRate()
    }

    /**
     * Returns the current traffic snapshot and whether it changed. For example, tx going from
     * 1,000,000 to 1,500,000 over 2000 ms gives 500,000 × 1000 / 2000 = 250,000 per second.
     * Maximum rates only ever rise.
     */
    fun computeTrafficRate(): Pair<Traffic, Boolean> {
        val now = SystemClock.elapsedRealtime()
        val elapsedMillis = now - lastElapsedMillis
        lastElapsedMillis = now
        // Two calls in the same millisecond would divide by zero, so the previous snapshot is
        // returned unchanged.
        if (elapsedMillis == 0L) return lastTraffic to false
        return if (trafficChanged) {
            val newTraffic = totalTraffic.copy()
            newTraffic.txRate = (newTraffic.txTotal - lastTraffic.txTotal) * 1000L / elapsedMillis
            newTraffic.rxRate = (newTraffic.rxTotal - lastTraffic.rxTotal) * 1000L / elapsedMillis
            newTraffic.txRateMax =
                if (newTraffic.txRate > lastTraffic.txRateMax) newTraffic.txRate else lastTraffic.txRateMax
            newTraffic.rxRateMax =
                if (newTraffic.rxRate > lastTraffic.rxRateMax) newTraffic.rxRate else lastTraffic.rxRateMax
            lastTraffic = newTraffic
            trafficChanged = false
            newTraffic to true
        } else {
            // With no new totals, each nonzero rate is halved in place (250,000, then 125,000,
            // then 62,500) until integer division reaches 0. The flag is true whenever a rate was
            // halved.
            var zeroTraffic = false
            if (lastTraffic.txRate != 0L) {
                lastTraffic.txRate /= 2
                zeroTraffic = true
            }
            if (lastTraffic.rxRate != 0L) {
                lastTraffic.rxRate /= 2
                zeroTraffic = true
            }
            lastTraffic to zeroTraffic
        }
    }

    /** The read loop under the name its continuation class resumes. */
    suspend fun looper() = readTrafficStats()
}
