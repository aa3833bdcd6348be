/*
 * Turns a city's first server into a parsed proxy paired with that server. The server's config
 * text goes through the helper's async fetch, is parsed with the shared Gson instance, is tagged
 * with the city's abbreviation and flag, and is rejected when the proxy is idle or limited.
 */
package app.vpn.home

import android.content.Context
import app.datasource.PackageSignatureHelper
import app.datasource.ServerPrefs
import com.miderex.core.model.Proxy
import com.miderex.vpnmaster.location.model.CityAndServersVo2
import com.miderex.vpnmaster.location.model.ServersList

class ProxyLookupCoroutine(
    private val cityInfo: CityAndServersVo2,
    private val appContext: Context
) {
    private suspend fun fetchProxy(): Pair<Proxy, ServersList.Server>? {
        // Only the first server is used; none if it is already marked unavailable
        val server = cityInfo.serversList
            ?.takeIf { it.firstOrNull()?.unavailable != true }
            ?.firstOrNull()
            ?: return null

        val rawConfig = server.config?.trim()

        // Only the parse below is guarded, so an exception from this first fetch or await
        // propagates to the caller.
        val config = PackageSignatureHelper.fetchAsync(appContext, rawConfig, null).await()
        // A parse failure leads to one more fetch and parse, and a second failure yields null
        // instead of throwing.
        val firstProxy: Proxy? = try {
            ServerPrefs.instance.gson.fromJson(config, Proxy::class.java)
        } catch (e: Exception) {
            // Parsing failed: fetch the config once more and parse again
            try {
                PackageSignatureHelper.fetchAsync(appContext, rawConfig, null).await()
                    .let { ServerPrefs.instance.gson.fromJson(it, Proxy::class.java) }
            } catch (retryError: Exception) {
                null
            }
        }

        return firstProxy
            ?.also { p ->
                p.abbreviation = cityInfo.abbreviation
                p.cityFlag = cityInfo.flag as Pair<String, Int>?
            }
            ?.let {
                // Marking the server unavailable makes later lookups for this city return null at
                // the first-server check.
                if (it.idle || it.limited) {
                    server.unavailable = true
                    null
                } else {
                    it to server
                }
            }
    }
}
