/*
 * Suspends for six seconds, then returns a new city value built from fixed arguments, not from any
 * lookup.
 */
package app.vpn.home

import app.ads.CoroutineUtils
import com.miderex.vpnmaster.location.model.CityAndServersVo2

class FreeFastestCityCoroutine {
    suspend fun getFreeFastestCity(): CityAndServersVo2 {
        CoroutineUtils.delay(6000L)
        return CityAndServersVo2(1, null, null, null, null, null, false)
    }
}
