/*
 * Runs one of two competing server-list fetches, here asking the API by this app's package name.
 * The flags and the error slot live in shared Ref holders, so each fetch sees the other's writes.
 * On failure this fetch raises fetchStarted and checks fetchDone, which the proxy fetch raises
 * when it fails. A null return means failure, and the caught exception reaches timeoutError only
 * after any wait.
 */
package app.location

import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.datasource.MccListReadToken
import app.vpn.BaseApp
import com.miderex.vpnmaster.location.model.AllServers2
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import app.datasource.net.NetworkRepository

/**
 * Fetches all servers by package name; on failure flags [fetchStarted] and, unless
 * [fetchDone] is already set, waits out the rest of the 10 s before storing the error.
 */
internal class AllServersFetch(
    private val service: LocationRepository,
    private val fetchStarted: Ref.ObjectRef<AtomicBoolean>,
    private val fetchDone: Ref.ObjectRef<AtomicBoolean>,
    private val timeoutError: Ref.ObjectRef<Exception?>,
    private val startTime: Long
) {
    suspend operator fun invoke(): AllServers2? {
        try {
            val context = BaseApp.context
            // A null context throws here and is handled like any other fetch failure, so the
            // method returns null.
            val packageName = context!!.packageName
            val allServers = service.api.fetchServers(packageName)
            // The MCC list is saved before validation, so it is kept even when the response is
            // then rejected by isValid.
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
            fetchStarted.element.set(true)
            if (!fetchDone.element.get()) {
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
