/*
 * Has the parent make sure index + 1 bytes are present, then returns the byte at index.
 */
package app.dns

import java.nio.ByteBuffer

class TcpUnwrapByteTask(private val parent: TcpUnwrapTask, private val buffer: ByteBuffer) {
    suspend fun run(index: Int): Byte {
        parent.invokeAt(index + 1)
        return buffer.get(index)
    }
}
