/*
 * ping times one query for the host at index 0 through the server's forwardDnsQuery to its own
 * localAddress. withTimeoutOrNull turns a timeout into null, and the catch turns any other
 * exception into null as well.
 */
package app.proxy.qos

import app.dns.DnsClient
import kotlinx.coroutines.withTimeoutOrNull
import java.nio.ByteBuffer

/**
 * Ping of a proxy through its local ss-local: the time in ms one DNS query for the first test host
 * takes through [server], or -1 when no answer comes within three seconds.
 */
class LocalPingServer(private val server: LocalProxyQosServer) {
    private val dnsClient = DnsClient("8.8.8.8", 53)

    suspend fun ping(): Int {
        val start = System.currentTimeMillis()
        val reply = try {
            withTimeoutOrNull(3000L) {
                server.forwardDnsQuery(ByteBuffer.wrap(TestHostCache.wireByIndex(null, 0)), dnsClient, server.localAddress)
            }
        } catch (e: Exception) {
            null
        }
        // The elapsed time includes socket setup; for example, an answer 120 ms after start gives
        // 120.
        return if (reply == null) -1 else (System.currentTimeMillis() - start).toInt()
    }
}
