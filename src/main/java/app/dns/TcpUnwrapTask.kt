/*
 * Fills the buffer until its position reaches the required limit, calling bufferReader and
 * fallbackReader on each pass, and throws if input ends first.
 */
package app.dns

import java.io.EOFException
import java.nio.ByteBuffer

class TcpUnwrapTask(
    private val buffer: ByteBuffer,
    private val bufferReader: ByteBuffer.() -> Int,
    private val fallbackReader: suspend () -> Byte
) {
    suspend fun invokeAt(limit: Int) {
        if (buffer.position() >= limit) {
            return
        }
        while (bufferReader(buffer) >= 0 && buffer.position() < limit) {
            fallbackReader()
        }
        // This is reached when bufferReader returns a negative value before the limit; for
        // example, position 2 with limit 4 throws "2 < 4".
        if (buffer.position() < limit) {
            throw EOFException("${buffer.position()} < $limit")
        }
    }
}
