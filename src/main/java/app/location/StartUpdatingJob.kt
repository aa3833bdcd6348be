/*
 * Repeatedly fetches the server list until the repository's pinging flag is cleared, racing three
 * sources each round: the API, a backup, and a JSON file on the current proxy host. The first
 * source to deliver a value through select wins. A usable list is saved to ServerPrefs, and
 * failures are kept in a shared exception variable and counted. When the loop ends, the result or
 * the last error is logged with the elapsed time.
 */
package app.location

import app.analysis.BuryingPoint
import app.datasource.MccListType
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.vpn.home.ConnectionRepository
import app.vpn.home.VpnManager
import com.miderex.vpnmaster.location.model.AllServers2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean

suspend fun CoroutineScope.startUpdatingJob(state: LocationRepository) {
    // Only one loop runs per repository; a second call returns at once while the flag is set.
    if (state.pinging.get()) return else state.pinging.compareAndSet(false, true)
    var allServers: AllServers2? = null
    var count = 0
    var exception: Exception? = null
    val startTimestamp = System.currentTimeMillis()
    while (state.pinging.get()) {
        // Three failed rounds, or a success (which sets count to 3), bring a 1,800,000 ms (30
        // minute) pause before the next round.
        if (count >= 3) {
            delay(1_800_000)
            count = 0
        }
        // After any failed round, the next attempt waits one second.
        when (val lastException = exception) {
            is UnknownHostException -> delay(1000)
            is Exception -> delay(1000)
            is IllegalArgumentException -> if (lastException.message?.contains("data list is empty") == true) delay(3000)
        }
        try {
            // These flags are created fresh each round and shared by all three requests so they
            // can coordinate their waiting.
            val interfaceAlive = AtomicBoolean(false)
            val responseReadyFlag = AtomicBoolean(false)
            exception = null
            // The first of the three lazily started requests to deliver a result wins.
            allServers = select<AllServers2?> {
                listOf(
                    async(start = CoroutineStart.LAZY) {
                        state.fetchServersFromApi(interfaceAlive, responseReadyFlag, startTimestamp) { exception = it }
                    },
                    async(start = CoroutineStart.LAZY) {
                        state.fetchServersFromBackup(interfaceAlive, responseReadyFlag, startTimestamp) { exception = it }
                    },
                    async(start = CoroutineStart.LAZY) {
                        try {
                            val iServer = ConnectionRepository.getInstance().getProxy() ?: throw IllegalArgumentException("no interface server can be found")
                            val servers = state.serversApi.fetchServersByUrl("http://" + iServer.host + ":800/vpnmaster.json")
                            val mcc = servers?.mcc
                            // A non-empty mcc list is stored even when the server list itself
                            // later proves empty.
                            if (mcc != null && mcc.isNotEmpty()) {
                                val mccJson = ServerPrefs.INSTANCE.gson.toJson(mcc, MccListType().type)
                                PrefsHolder.prefs?.edit()?.putString("LastMccList", mccJson)?.apply()
                            }
                            if (!AllServers2.hasServers(servers)) {
                                throw IllegalArgumentException("data list is empty")
                            }
                            // Unless cacheStatus is 4, this waits on responseReadyFlag for
                            // whatever remains of ten seconds since the job started. For example,
                            // 3,000 ms elapsed leaves 7,000 ms, and past ten seconds the wait is
                            // 0.
                            if (AllServers2.cacheStatus(servers) != 4) {
                                state.waitForFlags((10_000 - (System.currentTimeMillis() - startTimestamp)).coerceAtLeast(0), listOf(responseReadyFlag))
                            }
                            servers
                        } catch (e: Exception) {
                            // On failure this sets interfaceAlive, waits out the same window,
                            // records the error and yields null, so select still completes.
                            interfaceAlive.set(true)
                            state.waitForFlags((10_000L - (System.currentTimeMillis() - startTimestamp)).coerceAtLeast(0), listOf(responseReadyFlag))
                            exception = e
                            null
                        }
                    }
                ).forEach { deferred -> deferred.onAwait { it } }
            }
            // A null winner with a recorded error is rethrown so the outer catch counts it.
            if (allServers == null) {
                exception?.let { throw it }
            }
        } catch (e: Exception) {
            exception = e
            count++
        }
        // Only a non-empty list with cacheStatus of at least 2 is saved; anything else records an
        // empty-list error for the next round.
        if (AllServers2.hasServers(allServers) && AllServers2.cacheStatus(allServers) >= 2) {
            ServerPrefs.INSTANCE.setAllServers(allServers)
            count = 3
        } else {
            exception = IllegalArgumentException("data list is empty")
        }
    }
    // Logs the list when one was obtained, otherwise the last exception.
    BuryingPoint.logApiCallResult("/pa/v3/dist", VpnManager.getInstance().isConnected(), allServers ?: exception, System.currentTimeMillis() - startTimestamp)
}

/** The job that keeps the server list of [state] fresh while the location screen shows it. */
class StartUpdatingJob(@JvmField val state: LocationRepository) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the job be passed wherever a suspend function of a scope is expected, running the loop
     * in the given scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.startUpdatingJob(state)
}
