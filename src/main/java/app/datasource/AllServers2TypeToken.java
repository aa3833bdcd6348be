/*
 * Gson TypeToken subclass that also captures AllServers2 for JSON conversion.
 */
package app.datasource;

import com.miderex.vpnmaster.location.model.AllServers2;

public final class AllServers2TypeToken extends com.google.gson.reflect.TypeToken<AllServers2> {
}
