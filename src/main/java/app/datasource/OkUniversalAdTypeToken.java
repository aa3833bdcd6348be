/*
 * Gson TypeToken subclass that captures the OkUniversalAd type for JSON conversion.
 */
package app.datasource;

import com.miderex.vpnmaster.ads.model.OkUniversalAd;

public final class OkUniversalAdTypeToken extends com.google.gson.reflect.TypeToken<OkUniversalAd> {
}
