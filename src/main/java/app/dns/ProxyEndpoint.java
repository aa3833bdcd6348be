/*
 * An immutable value that timer compares by host and port to decide whether its counters still
 * apply.
 */
package app.dns;

import kotlin.jvm.internal.Intrinsics;

/**
 * The remote proxy server the relay's upstream queries travel to, with the number of tunnels
 * (SOCKS5 listeners) that lead to it.
 */
public final class ProxyEndpoint {
    public final String host;
    public final int port;
    public final int tunnels;

    public ProxyEndpoint(String host, int port, int tunnels) {
        // A null host throws here, so host is never null.
        Intrinsics.checkNotNullParameter(host, "host");
        this.host = host;
        this.port = port;
        this.tunnels = tunnels;
    }

    @Override
    public String toString() {
        return this.host + ':' + this.port;
    }
}
