/*
 * Gson TypeToken subclass that captures the Proxy type for JSON conversion.
 */
package app.datasource;

import com.miderex.core.model.Proxy;

public final class ProxyTypeToken extends com.google.gson.reflect.TypeToken<Proxy> {
}
