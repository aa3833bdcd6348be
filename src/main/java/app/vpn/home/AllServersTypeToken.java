package app.vpn.home;

import com.miderex.vpnmaster.location.model.AllServers2;

/**
 * ServersParseContinuation passes its b field along with the trimmed server JSON.
 */
public final class AllServersTypeToken extends com.google.gson.reflect.TypeToken<AllServers2> {
}
