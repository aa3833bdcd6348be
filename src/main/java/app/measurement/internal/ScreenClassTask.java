package app.measurement.internal;

import android.os.RemoteException;

/**
 * Client task that asks the remote service for the current screen class and hands the answer to
 * callback. If the task fails, callback.onResult receives null, so the callback must accept a null
 * result.
 */
public final class ScreenClassTask extends ClientTask {
    public final VpnServiceInterfaceImpl service;
    public final ServiceCallback callback;

    public ScreenClassTask(VpnServiceInterfaceImpl service, ServiceCallback callback) {
        super(service, true);
        this.service = service;
        this.callback = callback;
    }

    @Override public final void runRemote() throws RemoteException {
        service.remoteService.getCurrentScreenClass(callback);
    }

    @Override public final void onFailure() {
        callback.onResult(null);
    }
}
