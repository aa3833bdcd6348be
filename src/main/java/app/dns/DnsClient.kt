/*
 * Builds and parses the SOCKS5 framing around DNS messages for one destination. The destination's
 * address bytes are fixed when the client is made. encode and decode are a pair for datagrams:
 * encode adds the UDP request header and decode strips it from a reply. For TCP, wrap puts the
 * greeting, the CONNECT request and the query in one buffer without waiting for the method reply,
 * so tcpUnwrap must read both SOCKS5 replies before the DNS length prefix.
 */
package app.dns

import java.io.IOException
import java.nio.ByteBuffer

/**
 * DNS to the server [host]:[port] through a SOCKS5 proxy. Over UDP a query travels in a SOCKS5 UDP
 * request header (encode/decode); over TCP the greeting and CONNECT request go first, then the
 * length-prefixed query (wrap), and the reply is read back with tcpUnwrap.
 */
class DnsClient(host: String, port: Int) {
    /**
     * Computed once, and every encode and wrap copies the same address bytes.
     */
    private val dest = Socks5Client(host, port).requestBytes

    /** Wraps [packet]'s remaining bytes in a SOCKS5 UDP request header. */
    fun encode(packet: ByteBuffer): ByteBuffer = ByteBuffer.allocate(3 + dest.size + packet.remaining()).apply {
        putShort(0)  // reserved
        put(0)       // fragment number
        put(dest)
        put(packet)
        // Flipped so the caller sends from index 0; the size is 3 + dest + query, so a 7-byte dest
        // and a 30-byte query give 40 bytes.
        flip()
    }

    /** Skips the SOCKS5 UDP header of a received datagram, leaving the DNS message in [packet]. */
    fun decode(packet: ByteBuffer): ByteBuffer {
        if (packet.remaining() < 4) throw IOException("SOCKS5 UDP reply too short")
        // Skips the reserved and fragment bytes; the fragment number is not checked.
        packet.position(packet.position() + 3)
        val skip = when (val type = packet.get()) {
            ATYP_IPV4 -> 4
            // The name length byte is consumed here, so skip covers only the name and the 2 port
            // bytes.
            ATYP_NAME -> packet.get().toInt() and 0xff
            ATYP_IPV6 -> 16
            else -> throw IOException("Unsupported address type $type")
        } + 2
        if (packet.remaining() < skip) throw IOException("SOCKS5 UDP reply too short")
        packet.position(packet.position() + skip)
        return packet.slice()
    }

    /** Greeting, CONNECT request and the 2-byte length-prefixed [message], ready to write. */
    fun wrap(message: ByteBuffer): ByteBuffer {
        // The length prefix is 16 bits, so messages must stay below 65536 bytes.
        check(message.remaining() < 65536)
        // 8 is 3 greeting bytes, 3 request header bytes and 2 length bytes.
        return ByteBuffer.allocate(8 + dest.size + message.remaining()).apply {
            put(5)  // version
            put(1)  // one auth method
            put(0)  // no authentication
            put(5)  // version
            put(1)  // connect
            put(0)  // reserved
            put(dest)
            // toShort keeps the low 16 bits, so 40000 still goes out as its unsigned value.
            putShort(message.remaining().toShort())
            put(message)
            flip()
        }
    }

    /**
     * Reads the method reply, the CONNECT reply and one length-prefixed DNS message into [buffer]
     * (from position 0) with [reader], suspending in [wait] while no data is there. Afterwards the
     * buffer's position and limit frame the DNS message.
     */
    suspend fun tcpUnwrap(buffer: ByteBuffer, reader: (ByteBuffer) -> Int, wait: suspend () -> Unit) {
        val readUntil: suspend (Int) -> Unit = { till -> tcpReadUntil(buffer, till, reader, wait) }
        if (readByteAt(buffer, 0, readUntil) != 5.toByte()) throw IOException("Unsupported SOCKS version ${buffer[0]}")
        if (readByteAt(buffer, 1, readUntil) != 0.toByte()) throw IOException("Unsupported authentication ${buffer[1]}")
        if (readByteAt(buffer, 2, readUntil) != 5.toByte()) throw IOException("Unsupported SOCKS version ${buffer[2]}")
        if (readByteAt(buffer, 3, readUntil) != 0.toByte()) throw IOException("SOCKS5 server returned error ${buffer[3]}")
        // Index 5 is the reply's ATYP, after 2 method bytes and 3 header bytes. The 8 adds those 6
        // bytes and the 2 port bytes, so an IPv4 reply has its length prefix at 12 and the message
        // at 14.
        val dataOffset = when (val type = readByteAt(buffer, 5, readUntil)) {
            ATYP_IPV4 -> 4
            ATYP_NAME -> 1 + (readByteAt(buffer, 6, readUntil).toInt() and 0xff)
            ATYP_IPV6 -> 16
            else -> throw IOException("Unsupported address type $type")
        } + 8
        readUntil(dataOffset + 2)
        val dataLength = buffer.getShort(dataOffset).toInt() and 0xffff
        val end = dataOffset + 2 + dataLength
        if (end > buffer.capacity()) throw IOException("DNS reply of $dataLength bytes does not fit")
        readUntil(end)
        buffer.limit(end)
        buffer.position(dataOffset + 2)
    }

    /** tcpUnwrap, then the DNS message moved to the start of [buffer], ready to read. */
    suspend fun awaitRead(buffer: ByteBuffer, reader: (ByteBuffer) -> Int, wait: suspend () -> Unit): ByteBuffer {
        tcpUnwrap(buffer, reader, wait)
        // compact copies the message to index 0, and flip limits the buffer to the message's
        // length.
        buffer.compact()
        buffer.flip()
        return buffer
    }

    companion object {
        private const val ATYP_IPV4: Byte = 1
        private const val ATYP_NAME: Byte = 3
        private const val ATYP_IPV6: Byte = 4
    }
}
