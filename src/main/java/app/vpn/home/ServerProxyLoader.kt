/*
 * Builds a Proxy for a city's first server. The trimmed server config goes through
 * PackageSignatureHelper.fetchAsync, and the result is parsed with ServerPrefs.gson. The proxy is
 * then tagged with the city's abbreviation, flag, premium flag, city id and server id. A failed
 * parse still returns a triple, with a null proxy.
 */
package app.vpn.home

import android.content.Context
import app.datasource.PackageSignatureHelper
import app.datasource.ServerPrefs
import com.miderex.core.model.Proxy
import com.miderex.vpnmaster.location.model.CityWithOneServerVo
import com.miderex.vpnmaster.location.model.ServersList

class ServerProxyLoader(private val cityVo: CityWithOneServerVo, private val context: Context) {

    suspend fun execute(): Triple<Proxy?, CityWithOneServerVo, ServersList.Server>? {
        // This covers a null list, an empty list and a null first element.
        if (cityVo.serversList?.firstOrNull() == null) {
            return null
        }


        val server = cityVo.serversList?.first()!!

        var configUnwrapped = PackageSignatureHelper
            .fetchAsync(context, server.config?.trim(), null).await()
        // Only the parse is guarded here. On a parse failure the fetch and parse are retried once,
        // and a second failure yields null.
        var proxy = try {
           ServerPrefs.gson.fromJson(configUnwrapped, Proxy::class.java)
        } catch (_: Exception) {
            try {
                configUnwrapped = PackageSignatureHelper.fetchAsync(context, server.config?.trim(), null).await()
                ServerPrefs.gson.fromJson(configUnwrapped, Proxy::class.java)
            } catch (_: Exception) {
                null
            }
        }
        proxy?.abbreviation = cityVo.abbreviation
        proxy?.cityFlag = cityVo.getFlag() as Pair<String, Int>?
        proxy?.isPremium = cityVo.isPremium
        proxy?.cityId = cityVo.cityId
        proxy?.vpsId = server.serverId

        return Triple(proxy, cityVo, server)
    }
}
