/*
 * Picks a single VPN server to connect to, returning null when nothing qualifies. It loads the
 * server list from the cache, the network or remote config, in that order, and saves whichever
 * list it ends with. It then builds a candidate list of cities, preferring the user's chosen city
 * or a priority set, then nearby and United States cities. The shared budget in
 * repository.batchSize is reset to 16 at the start and reduced by each addition. The candidates go
 * to repository.getNearestServer, and its winner is narrowed to one server; if there is no winner,
 * the repository is notified on the main thread.
 */
package app.vpn.home

import app.analysis.BuryingPoint
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.datasource.firebase.FirebaseRepository
import app.datasource.net.okhttp.DeviceInfo
import com.miderex.vpnmaster.location.model.AllServers2
import com.miderex.vpnmaster.location.model.CityAndServersVo2
import com.miderex.vpnmaster.location.model.CityWithOneServerVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import java.util.Locale

class ConnectingAsyncTask(
    val repository: ConnectionRepository
) {
    /**
     * Returns the triple from getNearestServer with its middle element narrowed to one server, or
     * null when there is no candidate; the scope argument is not read.
     */
    suspend fun run(scope: CoroutineScope): Triple<Any?, CityAndServersVo2, Any?>? {
        var allServers: AllServers2? = null
        var result: Triple<Any?, CityAndServersVo2, Any?>? = null

        BuryingPoint.logConnectBegin()
        BuryingPoint.logConnectCount(ServerPrefs.instance.getConnectCount())

        // The budget is counted in servers, not cities: each added batch subtracts the total size
        // of its cities' server lists, while the take calls below cap the number of cities.
        repository.batchSize = 16
        allServers = ServerPrefs.instance.getAllServers()
        /**
         * 没有缓存或缓存已过期，就重新拉取数据
         */
        if (allServers == null
            || ServerPrefs.instance.isCacheExpired() == true
        ) {
            val fetched = repository.fetchServers()
            // A fetched list that fails the validity check is dropped, leaving the old cached
            // list, if any, to be checked again below.
            if (AllServers2.isValid(fetched)) {
                allServers = fetched
            } else {
                BuryingPoint.logCount(100)
            }
        }
        // Reached when neither the cache nor the network gave a valid list; the remote-config
        // result is used as it is, even if parsing yields null.
        if (!AllServers2.isValid(allServers)) {
            // 改用远程配置中的服务器列表
            var remote = FirebaseRepository.getInstance().getRemoteConfig()
            var serversJson: String? = null
            // Decoding and parsing run on the main dispatcher, after which the caller's context
            // resumes.
            serversJson = withContext(Dispatchers.Main) {
                ConnectionRepository.decodeRemoteServers(remote)
            }
            withContext(Dispatchers.Main) {
                allServers = ConnectionRepository.parseServers(serversJson)
            }
        }
        // Saves whichever list was chosen, fetched or remote, so the next call can read it back as
        // the cache.
        ServerPrefs.instance.setAllServers(allServers)
        BuryingPoint.logConfigTimeStamp(allServers?.time ?: 0L)
        // With auto-select on, the saved user choice is ignored and the auto branch below runs.
        val selectServer = if (ServerPrefs.instance.isAutoSelect() == true) {
            null
        } else {
            ServerPrefs.instance.getUserSelectServer()
        }
        val remoteConf = FirebaseRepository.getInstance().priorityCitiesByMcc
        // 北美服务器优先
        val proxiesOutside = repository.selectServers(
            allServers, selectServer?.isPremium == true
        )
        // True for any stored count below Int.MAX_VALUE, and also when prefs are missing; the
        // count is incremented at the end of the auto branch.
        val useUsa =
            (PrefsHolder.prefs?.getInt("showAmericanServers", 0) ?: 0) < Int.MAX_VALUE
        // Either the city ids of all United States entries in the selected list, or the priority
        // city ids for the device's country code, which are empty when that code has no entry.
        val nations = if (useUsa) {
            proxiesOutside?.filter {
                it.nation == "United States"
            }?.map { it.cityId }?.distinct() ?: emptyList()
        } else {
            remoteConf[DeviceInfo.getCountryCode()] ?: emptyList()
        }
        val res = ArrayList<CityAndServersVo2>()
        // Manual path: up to 8 available entries for the chosen city come first, then nearby and
        // United States entries while budget remains. Example: 16 minus two cities with 3 and 4
        // servers leaves 9, so the nearby step may add 9 / 2 = 4 cities.
        if (selectServer != null && !selectServer.isAutoSelect) {
            // 用户手动选择的城市优先，其余名额再补充附近城市和美国服务器
            if (proxiesOutside != null) {
                val sameCity = repository.filterAvailable(
                    proxiesOutside.filter { selectServer.cityId == it.cityId }
                )
                if (sameCity != null) {
                    val picked = sameCity.take(8)
                    repository.batchSize -= picked.sumOf { it.serversList?.size ?: 0 }
                    res.addAll(picked)
                    if (repository.batchSize > 0) {
                        val nearby = repository.filterAvailable(
                            proxiesOutside.filter { nations.contains(it.cityId) && !res.contains(it) }.shuffled()
                        )
                        if (nearby != null) {
                            // Half of the remaining budget goes to nearby cities, so the United
                            // States step still has room.
                            val pickedNearby = nearby.take(repository.batchSize / 2)
                            repository.batchSize -= pickedNearby.sumOf { it.serversList?.size ?: 0 }
                            res.addAll(pickedNearby)
                        }
                        val usa = repository.filterAvailable(
                            proxiesOutside.filter { it.nation == "United States" && !res.contains(it) }
                        )
                        if (usa != null) {
                            val pickedUsa = usa.shuffled().take(repository.batchSize)
                            repository.batchSize -= pickedUsa.sumOf { it.serversList?.size ?: 0 }
                            res.addAll(pickedUsa)
                        }
                    }
                }
            }
            BuryingPoint.logAuto(0)
        } else {
            // Auto path, also taken when the stored choice has its own auto flag set.
            val pro = nations.isNotEmpty()
            var cityIds: List<Int> = nations
            if (nations.isNotEmpty()) {
                if (pro) {
                    BuryingPoint.logAuto(2)
                } else {
                    BuryingPoint.logAuto(3)
                }
            } else {
                BuryingPoint.logAuto(1)
                BuryingPoint.logCount(200)
                /*
                 * 只有一个候选城市时直接使用，
                 * 多个时取最先返回的测试结果
                 */
                val akamaiRelay = repository.selectServers(allServers, selectServer?.isPremium == true)
                    ?.filter { it.cityName?.lowercase(Locale.ENGLISH) in ConnectionRepository.relayCities }
                    ?.shuffled()
                // Uses a placeholder with city id 1 when there is no relay city; a single
                // candidate is used without testing.
                val available = when {
                    akamaiRelay.isNullOrEmpty() -> CityAndServersVo2(1, null, null, null, null, null, false)
                    akamaiRelay.size == 1 -> akamaiRelay.first()
                    else -> {
                        // Every candidate test and the fallback server are raced against each
                        // other; select returns whichever result completes first.
                        val tests = akamaiRelay
                            .map { vo ->
                                GlobalScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                                    repository.testConnectivity(vo)
                                }
                            }
                            .toMutableList()
                        tests.add(GlobalScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                            ConnectionRepository.fallbackServer()
                        })
                        select<CityAndServersVo2> {
                            tests.forEach { deferred -> deferred.onAwait { it } }
                        }
                    }
                }
                // Only the winner's city id replaces the empty nations list, so the matching step
                // below looks for that one city.
                cityIds = arrayListOf(available.cityId)
            }
            // Cities are shuffled before filtering so that equal candidates vary between calls,
            // and the whole remaining budget is offered here.
            if (proxiesOutside != null) {
                val matched = repository.filterAvailable(
                    proxiesOutside.filter { cityIds.distinct().contains(it.cityId) }.shuffled()
                )
                if (matched != null) {
                    val picked = matched.take(repository.batchSize)
                    repository.batchSize -= picked.sumOf { it.serversList?.size ?: 0 }
                    res.addAll(picked)
                }
            }
            // Counts auto connections under the same key that useUsa reads.
            val usaCount = PrefsHolder.prefs?.getInt("showAmericanServers", 0) ?: 0
            PrefsHolder.prefs?.edit()?.putInt("showAmericanServers", usaCount + 1)?.apply()
        }
        // This top-up runs for any stored choice, auto or manual; the res.contains checks keep
        // entries already taken from being added twice.
        if (selectServer != null && repository.batchSize > 0) {
            if (proxiesOutside != null) {
                val nearby = repository.filterAvailable(
                    proxiesOutside.filter { nations.contains(it.cityId) && !res.contains(it) }.shuffled()
                )
                if (nearby != null) {
                    val pickedNearby = nearby.take(repository.batchSize / 2)
                    repository.batchSize -= pickedNearby.sumOf { it.serversList?.size ?: 0 }
                    res.addAll(pickedNearby)
                }
            }
            if (proxiesOutside != null) {
                val usa = repository.filterAvailable(
                    proxiesOutside.filter { !res.contains(it) && it.nation == "United States" }
                )
                if (usa != null) {
                    val pickedUsa = usa.shuffled().take(repository.batchSize)
                    repository.batchSize -= pickedUsa.sumOf { it.serversList?.size ?: 0 }
                    res.addAll(pickedUsa)
                }
            }
        }
        BuryingPoint.logCount(600)
        // At most 17 cities are passed to the nearest-server search.
        val available = res
            .take(17)
        if (result == null) {
            // The chosen city id is passed along with the candidates; it is null on the auto path.
            val nearest = repository.getNearestServer(available, selectServer?.cityId)
            if (nearest != null) {
                val server: CityWithOneServerVo = nearest.second
                // The returned entry is rebuilt with only the first server of its list, or an
                // empty list when it has none; the other city fields are copied.
                val vo = CityAndServersVo2(
                    server.cityId,
                    listOfNotNull(server.serversList?.firstOrNull()),
                    server.cityName,
                    server.nation,
                    server.abbreviation,
                    server.speedTestFilePath,
                    server.isPremium
                )
                // Ping is copied separately because the constructor call above does not set it.
                vo.testPing = server.testPing
                result = Triple(nearest.first, vo, nearest.third)
            }
        }
        // When there is no result, the repository is told on the main dispatcher through
        // GlobalScope, so the notice is not tied to the caller's scope; null is still returned at
        // once.
        if (result == null) {
            GlobalScope.launch(Dispatchers.Main) {
                repository.onNoServerAvailable()
            }
        }
        return result
    }
}
