/*
 * Runs the competing fetch that goes through a proxy host from ConnectionRepository instead of the
 * package-name API call. It shares the Ref-held flags and error slot with the full-list fetch, but
 * the roles are swapped: its own failure raises fetchDone and it checks fetchStarted. When both
 * fetches have failed, ServerFetchTimeout stops polling early. A null return means failure.
 */
package app.location

import app.datasource.MccListReadToken
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.datasource.net.NetworkRepository
import com.miderex.core.model.Proxy
import com.miderex.vpnmaster.location.model.AllServers2
import app.vpn.home.ConnectionRepository
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Fetches the server list from a proxy endpoint's vpnmaster.json; on failure flags
 * [fetchDone] and, unless [fetchStarted] is already set, waits out the rest of the
 * 10 s before storing the error.
 */
internal class ProxyServersFetch(
    private val service: LocationRepository,
    private val fetchStarted: Ref.ObjectRef<AtomicBoolean>,
    private val fetchDone: Ref.ObjectRef<AtomicBoolean>,
    private val timeoutError: Ref.ObjectRef<Exception?>,
    private val startTime: Long
) {
    suspend operator fun invoke(): AllServers2? {
        try {
            // Get a proxy endpoint to fetch the server list from
            var proxy: Proxy? = ConnectionRepository.getInstance().getProxy()

            // A missing proxy goes through the same catch path as a network or validation error.
            if (proxy == null) {
                throw IllegalArgumentException("no interface server can be found")
            } else {
                // The URL uses plain HTTP on port 800 of the proxy host.
                val json = ("http://" + proxy.host + ":800/vpnmaster.json")
                val result = service.api.fetchServersByUrl(json)

                // As in the full-list fetch, the MCC list is saved under LastMccList before
                // validation, so a rejected response can still overwrite it.
                if (result?.mcc?.isNotEmpty() == true) {
                    val mccListJson = ServerPrefs.instance.gson.toJson(result.mcc, MccListReadToken().type)
                    PrefsHolder.prefs?.edit()?.putString("LastMccList", mccListJson)?.apply()
                }

                if (!AllServers2.isValid(result)) {
                    throw IllegalArgumentException("data list is empty")
                }
                return result
            }
        } catch (e: Exception) {
            NetworkRepository.hasAvailableNetwork()
            fetchDone.element.set(true)
            if (!fetchStarted.element.get()) {
                // The other fetch may still succeed: wait out the rest of the timeout
                val remainTimeout = kotlin.math.max(10000L - kotlin.math.max((System.currentTimeMillis() - startTime), 0L), 0L)
                delay(kotlin.math.min((remainTimeout), 10000L))
                timeoutError.element = e
            } else {
                // The other fetch has failed as well: store this error right away
                timeoutError.element = e
            }
        }
        return null
    }
}
