/*
 * A single shared instance, built eagerly behind a private constructor. getUid asks DeviceInfo on
 * every call, so it returns whatever uuid DeviceInfo has at that moment.
 */
package app.datasource.net.okhttp;

/**
 * The client identity sent with requests to the app's own servers.
 */
public final class ClientInfo {
    public static final ClientInfo instance = new ClientInfo();

    private ClientInfo() {
    }

    /** The device's persistent id, as DeviceInfo builds and stores it. */
    public String getUid() {
        return DeviceInfo.INSTANCE.getUuid();
    }
}
