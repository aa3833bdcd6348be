/*
 * Runs one connectivity test for the stored city through the repository as a suspend call.
 */
package app.vpn.home

import com.miderex.vpnmaster.location.model.CityAndServersVo2

class CityServerFetchCoroutine(private val cityInfo: CityAndServersVo2, private val repository: ConnectionRepository) {
    private suspend fun fetchCity() = repository.testConnectivity(cityInfo)
}
