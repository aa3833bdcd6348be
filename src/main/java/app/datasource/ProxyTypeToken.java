package app.datasource;

import com.miderex.core.model.Proxy;

/**
 * ServerPrefs passes this token's b field when decoding UserSelectProxy from prefs.
 */
public final class ProxyTypeToken extends z1.d.d.n0.a<Proxy> {
}
