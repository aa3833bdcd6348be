/*
 * Captures the generic type AllServers2 so Gson can parse JSON into it.
 */
package app.vpn.home;

import com.google.gson.reflect.TypeToken;
import com.miderex.vpnmaster.location.model.AllServers2;

public final class AllServersTypeToken2 extends TypeToken<AllServers2> {
}
