/*
 * Awaits read(index + 1) so byte index is available, then returns it.
 */
package app.dns

import java.nio.ByteBuffer

internal suspend fun readByteAt(buffer: ByteBuffer, index: Int, read: suspend (Int) -> Unit): Byte {
    read(index + 1)
    return buffer[index]
}
