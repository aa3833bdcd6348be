/*
 * Forwards a buffered packet through the relay's DNS resolver over HTTP, using a Tunnel to the
 * relay's proxy on port 80.
 */
package app.proxy.qos

import app.dns.Tunnel
import kotlinx.coroutines.CoroutineScope
import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import kotlin.jvm.internal.Ref

class PacketSendCoroutine2(
    private val config: ProxyRelay,
    private val buffer: Ref.ObjectRef<ByteBuffer>,
    private val target: Ref.ObjectRef<SelectableChannel?>
) {
    /**
     * Returns whatever forwardHttp yields. The packet and channel are read from the shared refs at
     * call time, so they must be set before this runs.
     */
    suspend fun send(scope: CoroutineScope): Any? {
        val resolver = config.dnsResolver
        return resolver.forwardHttp(
                dnsServer = Tunnel(config.proxy, 80),
                packet = buffer.element,
                remote = config.dnsResolver.localAddress,
                baseUdpChannel = target.element
            )
    }
}
