package app.dns

import java.io.EOFException
import java.nio.ByteBuffer

/**
 * Reads into [buffer] with [read] until its position reaches [limit],
 * suspending in [advance] before each further read. Throws [EOFException]
 * if [read] reports the end of the stream before [limit] is reached.
 */
internal suspend fun tcpReadUntil(
    buffer: ByteBuffer,
    limit: Int,
    read: (ByteBuffer) -> Int,
    advance: suspend () -> Unit,
) {
    var n: Int
    // Returning here makes no read at all when the buffer already reaches limit.
    if (buffer.position() >= limit) return
    n = read(buffer)
    // Stops on end of stream (negative count) or once limit is reached. advance runs only between
    // reads, never before the first.
    while (n >= 0 && buffer.position() < limit) {
        advance()
        n = read(buffer)
    }
    // Only an end of stream can leave the position short here.
    if (buffer.position() < limit) throw java.io.EOFException("${buffer.position()} < $limit")
}
