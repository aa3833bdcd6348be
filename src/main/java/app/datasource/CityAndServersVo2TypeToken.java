/*
 * Gson TypeToken subclass that also captures CityAndServersVo2 for JSON conversion.
 */
package app.datasource;

import com.miderex.vpnmaster.location.model.CityAndServersVo2;

public final class CityAndServersVo2TypeToken extends com.google.gson.reflect.TypeToken<CityAndServersVo2> {
}
