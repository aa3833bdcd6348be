/*
 * Forwards the buffer held in bufferRef to the relay's socks5Server through forwardPacket, passing
 * false.
 */
package app.dns

import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref

class SendToLocalInnerTask(private val parent: SendToLocalTask, private val bufferRef: Ref.ObjectRef<ByteBuffer>) {
    suspend fun run() = parent.client.forwardPacket(bufferRef.element, parent.client.socks5Server, false)
}
