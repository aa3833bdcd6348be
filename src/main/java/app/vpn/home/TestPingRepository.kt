/*
 * Wraps a city and one of its servers as a one-server city and measures it with the shared
 * LatencyTester, which also records and uploads the result.
 */
package app.vpn.home

import com.miderex.vpnmaster.location.model.CityAndServersVo2
import com.miderex.vpnmaster.location.model.CityWithOneServerVo
import com.miderex.vpnmaster.location.model.ServersList

/** Pings the servers of a city for the server list. */
class TestPingRepository {

    /** Pings the first server of [city] and keeps the result on it. */
    suspend fun testPing(city: CityAndServersVo2?): Int = testPing(city, null, true)

    /**
     * Pings [server] of [city] (its first server when null); with [save], the result becomes the
     * city's test ping. -1 when it cannot be reached.
     */
    suspend fun testPing(city: CityAndServersVo2?, server: ServersList.Server?, save: Boolean): Int {
        city ?: return -1
        // A null city, or a city with no servers, gives -1 without measuring.
        val target = server ?: city.serversList?.firstOrNull() ?: return -1
        val vo = CityWithOneServerVo(
            city.cityId, listOf(target), city.cityName, city.nation,
            city.abbreviation, city.speedTestFilePath, city.isPremium
        )
        val ping = LatencyTester.instance.measureLatency(vo)
        // With save set, a failed ping also stores -1 on the city.
        if (save) city.testPing = ping
        return ping
    }
}
