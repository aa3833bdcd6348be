/*
 * A single repository per process (getInstance) serves the list calls cache first. getAllServers
 * fetches only when the cached list is invalid or marked expired, tries the API and then the
 * remote-config copy, and stores what it gets. The two fetchers share a handshake of two flags and
 * a 10 s budget counted from one start time: on failure each sets its own flag and waits for the
 * other's. The premium countdown runs as one job that refreshServers restarts, and it reaches
 * screens through the LiveData fields.
 */
package app.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.datasource.MccListReadToken
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.datasource.Singletons
import app.datasource.firebase.FirebaseRepository
import app.location.repository.api.ServersApi
import app.vpn.BaseApp
import com.miderex.vpnmaster.location.model.AllServers2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/** Log tag of the server-list fetches. */
internal const val TAG = "LocationRepository"

/**
 * Server list of the location screen: the cached list, a fresh list from the list API (or its
 * backups), and the countdown of the premium-server time bought with rewarded ads.
 */
class LocationRepository(
    @JvmField val serversApi: ServersApi,
    marker: Any? = null
) {

    /** The list API. */
    val api: ServersApi
        get() = serversApi

    /** True while [startUpdatingJob] keeps the list fresh. */
    @JvmField
    val pinging = AtomicBoolean(false)

    /** Premium time left, in ms, every second while it lasts. */
    @JvmField
    val pingTimes = MutableLiveData<Long>()

    /** Premium time left, in minutes, every minute and when it runs out. */
    @JvmField
    val elapsedTimes = MutableLiveData<Long>()

    /** The premium countdown while it runs. */
    @JvmField
    var refreshJob: Job? = null

    /** Each minute of the premium countdown (the trial rows' bars). */
    @JvmField
    val updateLiveData: LiveData<Long> = elapsedTimes

    /** Each second of the premium countdown, in ms (the trial rows' time text). */
    @JvmField
    val loadingLiveData: LiveData<Long> = pingTimes

    /** The premium state of the server rows, refreshed each minute of the countdown. */
    @JvmField
    val premiumLiveData: LiveData<Long> = elapsedTimes

    /** (Re)starts the premium countdown, after the premium time changed. */
    fun refreshServers() {
        // The old countdown is cancelled first, so only one job updates the LiveData fields at a
        // time.
        refreshJob?.cancel()
        refreshJob = GlobalScope.launch(Dispatchers.Main) { CountdownPremiumTask(this@LocationRepository)() }
    }

    /**
     * The list the screen can show at once: the cached list, or else the list kept in the remote
     * config, decoded.
     */
    suspend fun getLocalAllServers(): AllServers2? {
        val cached = ServerPrefs.INSTANCE.allServers
        if (AllServers2.isValid(cached)) return cached
        val raw = Ref.ObjectRef<String>()
        raw.element = FirebaseRepository.getInstance().allServers
        // A null or blank remote-config value means there is nothing to decode, so the method
        // returns null without trying.
        if (raw.element.isNullOrBlank()) return null
        val holder = Ref.ObjectRef<AllServers2?>()
        // A decode failure means there is no usable local list, so the method returns null instead
        // of throwing.
        val decoded = try {
            LocalServersDecode(raw)()
        } catch (_: Exception) {
            return null
        }
        return try {
            // The loader runs as a suspend lambda on the IO dispatcher and leaves its result in
            // holder. An exception, including a failed cast in runStep, gives null.
            withContext(Dispatchers.IO) { LocalAllServersLoader(holder, decoded, null).runStep(this) }
            holder.element
        } catch (_: Exception) {
            null
        }
    }

    /** A fresh list when the cached one is missing or expired, the cached one otherwise. */
    suspend fun getAllServers(): AllServers2? {
        val cached = ServerPrefs.INSTANCE.allServers
        // isCacheExpired != true treats a null value as not expired.
        if (AllServers2.isValid(cached) && ServerPrefs.INSTANCE.isCacheExpired != true) return cached
        val started = System.currentTimeMillis()
        // Both fetches get flags that are already set, so a failing fetch returns at once instead
        // of waiting out the 10 s. The empty lambdas drop the errors.
        val fetched = fetchServersFromApi(AtomicBoolean(true), AtomicBoolean(true), started) {}
            ?: fetchServersFromBackup(AtomicBoolean(true), AtomicBoolean(true), started) {}
        if (fetched != null) ServerPrefs.INSTANCE.setAllServers(fetched)
        // If both fetches fail, the cached value is returned, and it may be invalid or null.
        return fetched ?: cached
    }

    /**
     * The list from the list API. On failure [interfaceAlive] is set, the rest of the 10 s from
     * [startTime] is waited for [responseReady], and the error goes to [onError].
     */
    suspend fun fetchServersFromApi(
        interfaceAlive: AtomicBoolean,
        responseReady: AtomicBoolean,
        startTime: Long,
        onError: (Exception) -> Unit
    ): AllServers2? = try {
        // A missing BaseApp.context throws here and takes the failure path like any other fetch
        // error.
        val servers = api.fetchServers(BaseApp.context!!.packageName)
        // The mcc list is stored before the validity check, so it is kept even from a response
        // whose server list is rejected.
        keepMccList(servers)
        if (!AllServers2.isValid(servers)) throw IllegalArgumentException("data list is empty -$servers")
        servers
    } catch (e: Exception) {
        // Sets its own flag, then waits for the backup fetch's flag, for at most what is left of
        // the 10 s.
        interfaceAlive.set(true)
        waitForFlags(remaining(startTime), listOf(responseReady))
        onError(e)
        null
    }

    /**
     * The list kept in the remote config, decoded. On failure [responseReady] is set, the rest of
     * the 10 s from [startTime] is waited for [interfaceAlive], and the error goes to [onError].
     */
    suspend fun fetchServersFromBackup(
        interfaceAlive: AtomicBoolean,
        responseReady: AtomicBoolean,
        startTime: Long,
        onError: (Exception) -> Unit
    ): AllServers2? = try {
        val raw = Ref.ObjectRef<String>()
        raw.element = FirebaseRepository.getInstance().allServers
        if (raw.element.isNullOrBlank()) throw IllegalArgumentException("no backup server list")
        val servers = ServerPrefs.INSTANCE.gson.fromJson<AllServers2>(LocalServersDecode(raw)(), AllServersTypeToken().type)
        if (!AllServers2.isValid(servers)) throw IllegalArgumentException("data list is empty -$servers")
        servers
    } catch (e: Exception) {
        responseReady.set(true)
        waitForFlags(remaining(startTime), listOf(interfaceAlive))
        onError(e)
        null
    }

    /** Waits until every one of [flags] is set, [timeoutMillis] at most; true when all were. */
    suspend fun waitForFlags(timeoutMillis: Long, flags: List<AtomicBoolean>): Boolean =
        withTimeoutOrNull(timeoutMillis) {
            // Polls every 50 ms. An empty list counts as all set; a non-positive timeout returns
            // false at once, because withTimeoutOrNull does not run the block.
            while (flags.any { !it.get() }) delay(POLL_INTERVAL)
            true
        } ?: false

    suspend fun waitForPings(timeoutMillis: Long, flags: List<AtomicBoolean>): Boolean = waitForFlags(timeoutMillis, flags)

    /** Waits [millis], ending early once [flag] is set. */
    suspend fun suspendDelay(millis: Long, flag: AtomicBoolean?) {
        withTimeoutOrNull(millis) {
            // With a null flag the loop never ends early, so the full delay passes.
            while (flag?.get() != true) delay(POLL_INTERVAL)
        }
    }

    private fun keepMccList(servers: AllServers2?) {
        val mcc = servers?.mcc
        if (!mcc.isNullOrEmpty()) {
            val json = ServerPrefs.INSTANCE.gson.toJson(mcc, MccListReadToken().type)
            // With no preferences object, nothing is written.
            PrefsHolder.prefs?.edit()?.putString("LastMccList", json)?.apply()
        }
    }

    /**
     * Example: a start 3,500 ms ago leaves 6,500 ms; after 12 s the value is clamped to 0.
     */
    private fun remaining(startTime: Long) = (FETCH_TIMEOUT - (System.currentTimeMillis() - startTime)).coerceAtLeast(0L)

    companion object {
        private const val FETCH_TIMEOUT = 10_000L
        private const val POLL_INTERVAL = 50L

        @JvmField
        @Volatile
        var instance: LocationRepository? = null

        @JvmStatic
        fun getInstance(): LocationRepository {
            // Double-checked locking: the volatile field is read first without the lock, then
            // checked again under it, so two first callers build only one repository.
            instance?.let { return it }
            synchronized(LocationRepository::class.java) {
                if (instance == null) {
                    instance = LocationRepository(Singletons.get(ServersApi::class.java))
                }
                return instance!!
            }
        }

        // Unchecked cast: a receiver that is not such a lambda throws ClassCastException, which
        // getLocalAllServers turns into null.
        @Suppress("UNCHECKED_CAST")
        private suspend fun Any.runStep(scope: CoroutineScope) =
            (this as suspend CoroutineScope.() -> Unit).invoke(scope)
    }
}
