package app.measurement.internal;

import android.os.RemoteException;

/**
 * Client task that requests user properties from the remote service, passing name, origin and the
 * includeInternal switch along with callback, which receives the answer. If the task fails,
 * callback.onResult receives null, so callers must accept a null result in place of properties.
 */
public final class UserPropertiesTask extends ClientTask {
    public final VpnServiceInterfaceImpl service;
    public final String name;
    public final String origin;
    public final boolean includeInternal;
    public final ServiceCallback callback;

    public UserPropertiesTask(VpnServiceInterfaceImpl service, String name, String origin, boolean includeInternal, ServiceCallback callback) {
        super(service, true);
        this.service = service;
        this.name = name;
        this.origin = origin;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override public final void runRemote() throws RemoteException {
        service.remoteService.getUserProperties(name, origin, includeInternal, callback);
    }

    @Override public final void onFailure() {
        callback.onResult(null);
    }
}
