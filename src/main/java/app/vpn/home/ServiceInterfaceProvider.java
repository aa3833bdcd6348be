/*
 * Zero-argument function that fetches the ServerApi from Singletons on each call; one shared
 * instance is exposed wherever a Function0<ServerApi> is needed.
 */
package app.vpn.home;

import app.api.ServerApi;
import app.datasource.Singletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceInterfaceProvider extends Lambda<ServerApi> implements Function0<ServerApi> {
    public static final ServiceInterfaceProvider instance = new ServiceInterfaceProvider();

    public ServiceInterfaceProvider() {
        super(0);
    }

    @Override
    public ServerApi invoke() {
        return (ServerApi) Singletons.get(ServerApi.class);
    }
}
