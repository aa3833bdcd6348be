/*
 * Wraps a single call to the relay's forwardRequest so that a probe can pass in its buffer and
 * channel holders and get back the response buffer; owner.proxy.address() must be non-null, or the
 * !! throws.
 */
package app.proxy.qos

import app.dns.Socks5Client
import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import kotlin.jvm.internal.Ref

class ForwardRequestCoroutine(
    private val owner: ProxyRelay,
    private val buffer: Ref.ObjectRef<ByteBuffer>,
    private val channel: Ref.ObjectRef<SelectableChannel?>
) {
    suspend fun run(): ByteBuffer =
        owner.forwardRequest(
            Socks5Client(owner.proxy.address()!!, 800),
            buffer.element,
            owner.localAddress,
            channel.element,
        )
}
