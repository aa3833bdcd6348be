package app.dns

import java.nio.ByteBuffer
import java.util.Locale

private const val CR: Byte = 0x0d
private const val LF: Byte = 0x0a
private const val SPACE: Byte = 0x20

/**
 * Scans [buffer] (starting at [start]) until it holds either an HTTP
 * 204 response (detected by " 204 " in the data) or a header block
 * ending in a blank line whose body is at least as long as its
 * Content-Length (or which has no positive Content-Length).
 *
 * When more data is needed, [read] is awaited and then [fill] is
 * called with [buffer].
 */
internal suspend fun httpResponseScanner(
    buffer: ByteBuffer,
    start: Int,
    read: suspend () -> Unit,
    fill: (ByteBuffer) -> Unit,
) {
    while (true) {
        // This is a length from start; it bounds the scan offset and the String length below.
        // With start 0 and position 100, indices 0..100 are checked.
        val headerEnd = buffer.position() - start
        val bs = buffer.array()
        var noContentFound = false
        var headersFound = false
        // The whole scanned range is rechecked on every pass. getOrNull yields null past the array
        // end instead of throwing.
        for (i in bs.indices) {
            if (i >= start && i - start <= headerEnd) {
                // Check for CRLF CRLF
                if (bs.getOrNull(i) == CR && bs.getOrNull(i + 1) == LF && bs.getOrNull(i + 2) == CR && bs.getOrNull(i + 3) == LF) {
                    headersFound = true
                } else if (bs.getOrNull(i) == SPACE && bs.getOrNull(i + 1) == '2'.code.toByte() &&
                           bs.getOrNull(i + 2) == '0'.code.toByte() && bs.getOrNull(i + 3) == '4'.code.toByte() &&
                           bs.getOrNull(i + 4) == SPACE) {
                    noContentFound = true
                }
            }
        }
        // A " 204 " match ends the scan even if no blank line has arrived yet.
        if (noContentFound) break
        if (!headersFound) {
            // Wait for more data
            read()
            fill(buffer)
            continue
        }
        // We have at least the header terminator; check content-length
        val s = String(bs, start, headerEnd)
        var contentLength = 0
        try {
            // A missing or unparsable header leaves 0, and the response counts as complete.
            contentLength = s.lowercase(Locale.ENGLISH)
                .substringAfter("content-length: ")
                .substringBefore("\r\n").trim().toInt()
        } catch (e: Exception) { }
        val bodyLength = s.substringAfter("\r\n\r\n").length
        // With Content-Length 10 and 6 characters after the blank line, another read is needed.
        if (bodyLength >= contentLength || contentLength <= 0) break
        // Not complete yet
        read()
        fill(buffer)
    }
}
