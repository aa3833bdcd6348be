/*
 * Subclass whose getType() lets Gson deserialize JSON into AllServers2 despite generic erasure.
 */
package app.location;

import com.miderex.vpnmaster.location.model.AllServers2;

public final class AllServersTypeToken extends com.google.gson.reflect.TypeToken<AllServers2> {
}
