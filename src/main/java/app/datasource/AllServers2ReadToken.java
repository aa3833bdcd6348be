/*
 * Gson TypeToken subclass that captures the AllServers2 type for JSON conversion.
 */
package app.datasource;

import com.miderex.vpnmaster.location.model.AllServers2;

public final class AllServers2ReadToken extends com.google.gson.reflect.TypeToken<AllServers2> {
}
