/*
 * Gives a connection-check callback the VpnManager whose bind it belongs to.
 */
package app.vpn.home;

/**
 * The client a service connection belongs to, as the connection's callbacks see it.
 */
public final class ConnectionState {
    public final VpnManager repository;

    public ConnectionState(VpnManager repository) {
        this.repository = repository;
    }
}
