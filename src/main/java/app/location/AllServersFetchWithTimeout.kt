/*
 * Does the full-list fetch with plain AtomicBoolean flags and reaches the API through owner.state
 * instead of a LocationRepository. On failure it raises fetchDone and leaves the wait to
 * owner.state.waitForPings, passing only fetchStarted, instead of sleeping itself. It writes the
 * caught exception once that call returns.
 */
package app.location

import app.datasource.MccListReadToken
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.datasource.net.NetworkRepository
import app.vpn.BaseApp
import com.miderex.vpnmaster.location.model.AllServers2
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Fetches the full server list. On failure it flags [fetchDone], waits for
 * [fetchStarted] for whatever is left of the 10 seconds and then stores the error.
 */
internal class AllServersFetchWithTimeout(
    private val owner: StartUpdatingJob,
    private val scope2: CoroutineScope,
    private val fetchStarted: AtomicBoolean,
    private val fetchDone: AtomicBoolean,
    private val timeoutError: Ref.ObjectRef<Exception?>,
    private val startTime: Long
) {
    suspend operator fun invoke(): AllServers2? {
        try {
            val context = BaseApp.context
            val packageName = context!!.packageName
            val allServers = owner.state.api.fetchServers(packageName)
            if (allServers?.mcc?.isNotEmpty() == true) {
                val mccListJson = ServerPrefs.instance.gson.toJson(allServers.mcc, MccListReadToken().type)
                PrefsHolder.prefs?.edit()?.putString("LastMccList", mccListJson)?.apply()
            }

            val tag = TAG
            if (!AllServers2.isValid(allServers)) {
                throw IllegalArgumentException("data list is empty -" + allServers)
            }
            return allServers
        } catch (e: Exception) {
            NetworkRepository.hasAvailableNetwork()
            fetchDone.set(true)
            // Only the outer clamp applies here: 4000 ms elapsed gives 6000, but a clock moved
            // backwards gives more than 10000.
            val remaining = kotlin.math.max(10000L - (System.currentTimeMillis() - startTime), 0L)
            owner.state.waitForPings(remaining, listOf(fetchStarted))
            timeoutError.element = e
        }
        return null
    }
}
