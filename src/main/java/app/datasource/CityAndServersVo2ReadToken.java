/*
 * Gson TypeToken subclass that captures the CityAndServersVo2 type for JSON conversion.
 */
package app.datasource;

import com.miderex.vpnmaster.location.model.CityAndServersVo2;

public final class CityAndServersVo2ReadToken extends com.google.gson.reflect.TypeToken<CityAndServersVo2> {
}
