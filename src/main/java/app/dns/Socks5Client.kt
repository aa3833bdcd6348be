/*
 * Builds the SOCKS5 destination-address bytes (type, optional length, address, port) once at
 * construction and parses the server's replies in negotiate. negotiate expects the buffer to hold
 * the method-selection reply followed by the connect reply. It pulls data through available and
 * readBuffer until each needed offset is present. It then checks the header bytes, reads the bound
 * address and leaves any bytes after the reply in the buffer.
 */
package app.dns

import app.pool.AppUtils
import java.io.IOException
import java.net.Inet4Address
import java.net.Inet6Address
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.math.max

internal class Socks5Client(hostname: String, port: Int) {
    @JvmField
    val requestBytes: ByteArray

    init {
        val address = AppUtils.parseInetAddress(hostname)
        val bytes = address?.address ?: run {
            val utf8 = hostname.toByteArray(Charsets.UTF_8)
            // The length is written as one byte, so a name must stay under 256 bytes.
            check(utf8.size < 256) { "Hostname too long" }
            utf8
        }
        val addressType = when (address) {
            null -> ATYPE_NAME
            is Inet4Address -> ATYPE_IPV4
            is Inet6Address -> ATYPE_IPV6
            else -> error("Unsupported address type $address")
        }
        // For "example.com" (11 bytes) this is 1+11+3 = 15: type, length, name, port. For an IPv4
        // literal it is 0+4+3 = 7.
        val request = ByteBuffer.allocate((if (address == null) 1 else 0) +
                bytes.size + 3)
        request.put(addressType.toByte())
        if (address == null) request.put(bytes.size.toByte())
        // toShort keeps the low 16 bits, so ports above 32767 still encode correctly in big-endian
        // order.
        request.put(bytes).putShort(port.toShort())
        requestBytes = request.array()
        max(22, requestBytes.size + 3)
    }

    suspend fun negotiate(buffer: ByteBuffer, available: (ByteBuffer) -> Int, readBuffer: suspend () -> Unit) {
        // Keeps reading until at least `length` bytes are in the buffer
        val readUntil: suspend (Int) -> Unit = { length ->
            while (buffer.position() < length) {
                // A negative result is end of stream. Zero means nothing new arrived, so
                // readBuffer runs before the loop checks again.
                val read = available(buffer)
                if (read < 0) throw IOException("Unexpected end of stream in SOCKS5 reply")
                if (read == 0) readBuffer()
            }
        }
        val readFully: suspend (Int) -> Unit = { length ->
            while (buffer.position() < length) {
                val read = available(buffer)
                if (read < 0) throw IOException("Unexpected end of stream in SOCKS5 reply")
                if (read == 0) readBuffer()
            }
        }
        val byteAt: suspend (Int) -> Byte = { index ->
            readUntil(index + 1)
            buffer.get(index)
        }
        // Offsets 0-1 are the method reply (version 5, method 0), and offsets 2-3 are the connect
        // reply's version and status.
        if (byteAt(0) != 5.toByte())
            throw IOException("Unsupported SOCKS version ${buffer.get(0)}")
        if (byteAt(1) != 0.toByte())
            throw IOException("Unsupported authentication ${buffer.get(1)}")
        if (byteAt(2) != 5.toByte())
            throw IOException("Unsupported SOCKS version ${buffer.get(2)}")
        if (byteAt(3) != 0.toByte())
            throw IOException("SOCKS5 server returned error ${buffer.get(3)}")
        // Length of the bound address in the reply depends on its type
        val atyp = byteAt(5)
        val addrLen = when (atyp) {
            ATYPE_IPV4 -> IPV4_ADDR_LEN
            ATYPE_IPV6 -> IPV6_ADDR_LEN
            // The 1 covers the length byte itself. Masking with 0xff keeps lengths above 127 from
            // turning negative.
            ATYPE_NAME -> 1 + (byteAt(6).toInt() and 0xff)
            else -> throw IOException("Unsupported address type $atyp")
        }
        // The reply starts at offset 2, and its address begins at offset 6, followed by a 2-byte
        // port. An IPv4 reply therefore ends at 4+8 = 12.
        val lenNeeded = addrLen + 8
        readFully(lenNeeded)
        (buffer as Buffer).limit(buffer.position()).position(lenNeeded)
    }

    companion object {
        private const val ATYPE_IPV4: Byte = 1
        private const val ATYPE_IPV6: Byte = 4
        private const val ATYPE_NAME: Byte = 3
        private const val IPV4_ADDR_LEN = 32 / Byte.SIZE_BITS
        private const val IPV6_ADDR_LEN = 128 / Byte.SIZE_BITS
    }
}
