/*
 * A plain holder whose host is never null.
 */
package app.dns

import com.miderex.core.model.Proxy

/**
 * A destination reached through a SOCKS5 tunnel: the proxy's host on the given port. requestBytes
 * is the ATYP, address and port part of the SOCKS5 request for it.
 */
class Tunnel(@JvmField val proxy: Proxy, @JvmField val port: Int) {
    @JvmField
    val host: String = proxy.host ?: ""

    /**
     * Rebuilt on every read from the current host and port.
     */
    val requestBytes: ByteArray get() = Socks5Client(host, port).requestBytes
}
