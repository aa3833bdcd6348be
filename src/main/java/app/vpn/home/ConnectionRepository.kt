/*
 * Finds a server for a VPN start. fetchServers races the list API against a fetch made through a
 * server of the cached list, and selectServers and filterAvailable narrow the result to usable
 * cities. getNearestServer or getFreeFastestCityServer2 then picks one, decoding each server's
 * proxy with ServerProxyLoader. getNearestServer marks servers whose proxy is idle or limited as
 * unavailable on the shared city objects, so later filterAvailable calls and the first-available
 * lookups here skip them. onNoServerAvailable marks the cache stale when nothing works.
 */
package app.vpn.home

import app.api.ServerApi
import app.datasource.ServerPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.vpn.BaseApp
import com.miderex.core.model.Proxy
import com.miderex.vpnmaster.location.model.AllServers2
import com.miderex.vpnmaster.location.model.CityAndServersVo2
import com.miderex.vpnmaster.location.model.CityWithOneServerVo
import com.miderex.vpnmaster.location.model.ServersList
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Server side of a VPN start: fetches the server list (from the list API, or through a server of
 * the cached list), picks the candidate cities, decodes their proxies and lets the VPN service
 * measure them to find the best healthy one.
 */
class ConnectionRepository(
    @JvmField val dataSource: ServerApi,
    marker: Any? = null
) {

    /** How many servers a start may still try; the city picks spend it. */
    @JvmField
    var batchSize = 16

    /** Orders measured servers best first (rating, then error, drop and TCP failure rates). */
    @JvmField
    val comparator: Comparator<Triple<Proxy?, CityWithOneServerVo?, ServersList.Server>?> =
        Comparator { a, b -> CityRatingComparator.instance.compare(a, b) }

    /**
     * Fetches the server list: straight from the list API and, at the same time, through a server
     * of the cached list. The API answer wins when both come; 10 s at most.
     */
    suspend fun fetchServers(): AllServers2? = withContext(Dispatchers.IO) {
        // The three coroutines share these flags, the error holder and the start time; they are
        // handed in and never read here.
        val busyFlag = AtomicBoolean(false)
        val doneFlag = AtomicBoolean(false)
        val error = Ref.ObjectRef<Exception?>()
        val cacheStatus = Ref.IntRef()
        val startTime = System.currentTimeMillis()
        val direct = async { fetchServersRetry(busyFlag, doneFlag, error, startTime) }
        val viaProxy = async { fetchProxyServers(busyFlag, doneFlag, error, startTime, cacheStatus) }
        val timeout = launch { fetchServersTimeout(busyFlag, doneFlag, error) }
        // The direct answer is awaited first, and the proxied one only when the direct answer is
        // null. Example: the API answers after 2 s while the proxied fetch is still running, so
        // that fetch is cancelled next and the API list is returned.
        val response = direct.await() ?: viaProxy.await()
        viaProxy.cancel()
        timeout.cancel()
        // Null only when both fetches gave null.
        response?.body()
    }

    /** The server list from the list API alone. */
    suspend fun apiGetAllServers(): AllServers2? = withContext(Dispatchers.IO) {
        try {
            // Any failure of the call, network errors included, gives null, the same as a missing
            // body.
            dataSource.fetchServers(BaseApp.context?.packageName)?.body()
        } catch (_: Exception) {
            null
        }
    }

    /** Picks the server a VPN start connects to; see [ConnectingAsyncTask]. */
    suspend fun connectingAsync2(scope: CoroutineScope?): Triple<Any?, CityAndServersVo2, Any?>? =
        coroutineScope { ConnectingAsyncTask(this@ConnectionRepository).run(scope ?: this) }

    /** The cities of [allServers] a start can use: the premium ones or the free ones. */
    fun selectServers(allServers: AllServers2?, premium: Boolean): List<CityAndServersVo2>? =
        if (premium) allServers?.premiumServers else allServers?.normalServers

    /** The cities of [cities] that still have a server not marked unavailable. */
    fun filterAvailable(cities: List<CityAndServersVo2>?): List<CityAndServersVo2>? =
        cities?.filter { city -> city.serversList?.any { !it.unavailable } == true }

    /**
     * Decodes the proxies of every server of [cities] and has the VPN service measure them. The
     * best healthy one is returned, in city [cityId] when that city has one.
     */
    suspend fun getNearestServer(
        cities: List<CityAndServersVo2>,
        cityId: Int?
    ): Triple<Proxy?, CityWithOneServerVo, ServersList.Server>? {
        val context = BaseApp.context ?: return null
        val candidates = ArrayList<Triple<Proxy?, CityWithOneServerVo?, ServersList.Server>?>()
        for (city in cities) {
            // Each server becomes a one-server city, so ServerProxyLoader decodes just that
            // server's proxy; servers already marked unavailable are skipped.
            for (server in city.serversList.orEmpty()) {
                if (server.unavailable) continue
                val vo = CityWithOneServerVo(
                    city.cityId, listOf(server), city.cityName, city.nation,
                    city.abbreviation, city.speedTestFilePath, city.isPremium
                )
                // A server whose proxy cannot be loaded or decoded is skipped but stays available.
                val loaded = ServerProxyLoader(vo, context).execute() ?: continue
                val proxy = loaded.first ?: continue
                if (proxy.idle || proxy.limited) {
                    // The flag is set on the caller's own server object, so the server stays out
                    // of later filterAvailable calls and first-available lookups.
                    server.unavailable = true
                    continue
                }
                candidates.add(loaded)
            }
        }
        if (candidates.isEmpty()) return null
        val proxies = Ref.ObjectRef<List<Proxy>>()
        // The measurement gets the decoded proxies, in candidate order, alongside the full triples
        // it picks from.
        proxies.element = candidates.mapNotNull { it?.first }
        val best = fastestCityServerCoroutine(proxies, candidates, cityId) ?: return null
        val vo = best.second ?: return null
        return Triple(best.first, vo, best.third)
    }

    /** The first city of [cities] that answers wins; the fallback city when none does in time. */
    suspend fun getFreeFastestCityServer2(cities: List<CityAndServersVo2>?, scope: CoroutineScope?): CityAndServersVo2 {
        // With no cities there is no race: the fallback city is returned directly.
        if (cities.isNullOrEmpty()) return fallbackServer()
        val tests = cities.map { city ->
            GlobalScope.async(Dispatchers.IO, CoroutineStart.LAZY) { testConnectivity(city) }
        }.toMutableList()
        // The fallback joins the race, so select always gets an answer even when every city is
        // unreachable.
        tests.add(GlobalScope.async(Dispatchers.IO, CoroutineStart.LAZY) { fallbackServer() })
        // select returns the first test to complete; the others are not cancelled and keep running
        // in GlobalScope.
        return select { tests.forEach { deferred -> deferred.onAwait { it } } }
    }

    /**
     * Reaches the first server of [city]; returns the city once it answers. A city that cannot be
     * reached answers only after the fallback city would have.
     */
    suspend fun testConnectivity(city: CityAndServersVo2): CityAndServersVo2 {
        val context = BaseApp.context
        // Only the first server not marked unavailable is tried; the rest of the city is not.
        val server = city.serversList?.firstOrNull { !it.unavailable }
        if (context != null && server != null) {
            val vo = CityWithOneServerVo(
                city.cityId, listOf(server), city.cityName, city.nation,
                city.abbreviation, city.speedTestFilePath, city.isPremium
            )
            val proxy = ServerProxyLoader(vo, context).execute()?.first
            val host = proxy?.host
            if (proxy != null && host != null && reachable(host, proxy.port)) {
                return city
            }
        }
        // A missing context, no usable server, a failed decode and a failed connect all end here,
        // 10 s later.
        delay(UNREACHABLE_DELAY)
        return city
    }

    /**
     * Downloads the speed-test file of [city]; the time it took in ms, or -1 when it failed.
     */
    suspend fun testSpeed(city: CityAndServersVo2?): Long = withContext(Dispatchers.IO) {
        // Only the first speed-test path is used; without one the result is -1 at once.
        val path = city?.speedTestFilePath?.firstOrNull() ?: return@withContext -1L
        val start = System.currentTimeMillis()
        try {
            // A non-HTTP URL fails the cast and an HTTP error status fails the stream read; both
            // land in the catch and give -1.
            val connection = URL(path).openConnection() as HttpURLConnection
            connection.connectTimeout = 5_000
            connection.readTimeout = 10_000
            try {
                // The body is read to the end and discarded; only the elapsed time matters.
                connection.inputStream.use { input ->
                    val buffer = ByteArray(8192)
                    while (input.read(buffer) >= 0) {
                        // read to the end
                    }
                }
            } finally {
                connection.disconnect()
            }
            // The time covers the connect plus the full download. Example: a start at 1000 ms and
            // the last byte at 3500 ms give 2500.
            System.currentTimeMillis() - start
        } catch (_: Exception) {
            -1L
        }
    }

    /** A server of the cached list, to fetch the server list through; null without one. */
    suspend fun getInterfaceServer(): Proxy? {
        val context = BaseApp.context ?: return null
        // The list is shuffled, so successive calls try the cities in a different order rather
        // than always leaning on the same one.
        val cities = ServerPrefs.INSTANCE.allServers?.normalServers.orEmpty().shuffled()
        for (city in cities) {
            val server = city.serversList?.firstOrNull { !it.unavailable } ?: continue
            val vo = CityWithOneServerVo(
                city.cityId, listOf(server), city.cityName, city.nation,
                city.abbreviation, city.speedTestFilePath, city.isPremium
            )
            val proxy = ServerProxyLoader(vo, context).execute()?.first ?: continue
            // The first server whose decoded proxy is neither idle nor limited and has a host is
            // used; nothing is marked unavailable here.
            if (!proxy.idle && !proxy.limited && proxy.host != null) return proxy
        }
        return null
    }

    suspend fun getProxy(): Proxy? = getInterfaceServer()

    /** Waits [millis], ending early once [flag] is set. */
    suspend fun suspendDelay(millis: Long, flag: AtomicBoolean?) {
        withTimeoutOrNull(millis) {
            // The flag is polled every 50 ms, so the wait ends up to 50 ms after the flag is set,
            // and a null flag waits the full time. Example: 1000 ms with the flag set at 120 ms
            // returns at about 150 ms.
            while (flag?.get() != true) delay(POLL_INTERVAL)
        }
    }

    /** Waits until every one of [flags] is set, [timeoutMillis] at most; true when all were. */
    suspend fun awaitAllChecked(timeoutMillis: Long, flags: List<AtomicBoolean>): Boolean =
        withTimeoutOrNull(timeoutMillis) {
            // An empty list is true at once; on a timeout withTimeoutOrNull returns null, which
            // becomes false.
            while (flags.any { !it.get() }) delay(POLL_INTERVAL)
            true
        } ?: false

    /** No server could be used: the cached list is treated as stale, so the next start refetches. */
    fun onNoServerAvailable() {
        ServerPrefs.cacheExpired = true
    }

    /**
     * A blocking TCP connect with a 3 s limit. The socket is closed right after, so only whether
     * the handshake finished counts.
     */
    private fun reachable(host: String, port: Int): Boolean = try {
        Socket().use { it.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT) }
        true
    } catch (_: Exception) {
        false
    }

    companion object {
        @JvmField
        val tag: String = ConnectionRepository::class.java.simpleName

        @JvmField
        @Volatile
        var instance: ConnectionRepository? = null

        /** Cities whose servers relay well from anywhere, tried when no nearby city is known. */
        @JvmField
        val relayCities = setOf("los angeles", "san jose", "seattle", "tokyo", "singapore", "frankfurt", "london")

        private const val POLL_INTERVAL = 50L
        private const val CONNECT_TIMEOUT = 3_000
        private const val UNREACHABLE_DELAY = 10_000L

        /**
         * Each call asks a new ConnectionRepositoryProvider for the repository; the instance field
         * is not consulted.
         */
        @JvmStatic
        fun getInstance(): ConnectionRepository = ConnectionRepositoryProvider(null).connectionRepository

        @JvmStatic
        fun isServerHealthy(errorRate: Float?, dropRate: Float?, tcpFailRate: Float?): Boolean =
            ConnectionRepositoryProvider(null).isServerHealthy(errorRate, dropRate, tcpFailRate)

        /** Whether measured QoS figures make a usable server. */
        fun checkQos(errorRate: Float, dropRate: Float, jitter: Float): Boolean =
            isServerHealthy(errorRate, dropRate, jitter)

        /** The server list kept in the remote config, decoded; null when there is none. */
        suspend fun decodeRemoteServers(remote: FirebaseRemoteConfig?): String? {
            val ref = Ref.ObjectRef<String>()
            // A non-null config gives its value as it is, even when blank; the repository copy is
            // read only when no config is passed.
            ref.element = remote?.getString("all_servers") ?: app.datasource.firebase.FirebaseRepository.getInstance().allServers
            // A blank value, which FirebaseRemoteConfig gives for a missing key, returns null
            // without decoding.
            if (ref.element.isNullOrBlank()) return null
            return ConfigDecoder(ref).execute()
        }

        /** Parses a server list; null when [json] is empty or no list. */
        fun parseServers(json: String?): AllServers2? = try {
            // The text is trimmed before parsing. Null text gives null from Gson, and malformed
            // JSON throws into the catch, which also gives null.
            ServerPrefs.INSTANCE.gson.fromJson<AllServers2>(json?.trim(), AllServersTypeToken2().type)
        } catch (_: Exception) {
            null
        }

        /** The city used when no other answers: waits, then gives the placeholder city 1. */
        suspend fun fallbackServer(): CityAndServersVo2 = FreeFastestCityCoroutine().getFreeFastestCity()
    }
}
