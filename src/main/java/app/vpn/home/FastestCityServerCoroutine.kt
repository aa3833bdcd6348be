/*
 * Pings the proxies in cityListProvider, copies each result onto the matching city entry by host
 * and port, scores every entry into tempRating, orders the list with the repository's comparator
 * and returns a healthy entry. The QoS copy must come before scoring and the health checks,
 * because both read the fields it writes. The two BuryingPoint jobs are launched without being
 * awaited.
 */
package app.vpn.home

import app.analysis.BuryingPoint
import app.analysis.ProxyQosTask
import app.analysis.SingleConnectEndJob
import com.miderex.core.model.Proxy
import com.miderex.vpnmaster.location.model.CityWithOneServerVo
import com.miderex.vpnmaster.location.model.ServersList
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import unnamed.SortComparator

/**
 * Probes the health / latency of [cityListProvider] entries (via [VpnManager]),
 * then rates and sorts the city list to find the best healthy server.
 *
 * If [cityId] is non-null, returns the healthy city-match first, otherwise the
 * best overall healthy entry. Returns null when no healthy entry exists.
 */
internal suspend fun ConnectionRepository.fastestCityServerCoroutine(
    cityListProvider: Ref.ObjectRef<List<Proxy>>,
    cityList: ArrayList<Triple<Proxy?, CityWithOneServerVo?, ServersList.Server>?>,
    cityId: Int?,
): Triple<Proxy?, CityWithOneServerVo?, ServersList.Server>? {
    // receive() suspends until the ping results arrive.
    val sortedList = VpnManager.getInstance().requestPings(cityListProvider.element).receive().sortedWith(
        SortComparator(13),
    )

    BuryingPoint.INSTANCE.apply {
        launch { ProxyQosTask(sortedList) }
        launch { SingleConnectEndJob() }
    }

    // Attach QoS data to every city vo
    for (k1 in cityList) {
        // Unmatched entries default to status 2 and rate 1.0, and testPing keeps its old value or
        // becomes 0.
        k1?.second?.status = sortedList.firstOrNull { k1?.first?.host == it.host && k1?.first?.port == it.port }?.status ?: 2
        k1?.second?.dropRate = sortedList.firstOrNull { k1?.first?.host == it.host && k1?.first?.port == it.port }?.dropRate ?: 1.0F
        k1?.second?.errorRate = sortedList.firstOrNull { k1?.first?.host == it.host && k1?.first?.port == it.port }?.errorRate ?: 1.0F
        // tcpFailRate takes the probe's jitter value.
        k1?.second?.tcpFailRate = sortedList.firstOrNull { k1?.first?.host == it.host && k1?.first?.port == it.port }?.jitter ?: 1.0F
        k1?.second?.testPing = sortedList.firstOrNull { k1?.first?.host == it.host && k1?.first?.port == it.port }?.ping?.toInt() ?: k1?.second?.testPing ?: 0
        // Status 0 marks the server unavailable.
        if (k1 != null && k1.second?.status == 0)
            k1.third.unavailable = true
    }

    // Compute temp scores
    val maxRating = cityList.mapIndexed { index, it ->
        val s = (it?.second?.dropRate ?: 1.0f)
        val e = (it?.second?.errorRate ?: 1.0f)
        val t = (it?.second?.tcpFailRate ?: 1.0f)
        // Pings that are missing or above 2000 are clamped to 2000.
        val p = it?.second?.testPing?.takeIf { p -> p <= 2000 } ?: 2000
        val f1 = 1000f / p.toFloat()
        val f = if (f1 > 12f) 12f else f1
        val scp = f / 12f
        // For example, ping 100 gives f1=10 and scp≈0.833, and with drop and error rates of 0.05
        // this is 0.833×0.9×134=100.5. A tcpFailRate of 0.1 adds 55.8, so tempRating is 156.
        val ScoreRate = scp * (1 - s - e) * 134f
        val bandwidthScore = 62f * (1 - t / 1f)
        it?.second?.tempRating = (bandwidthScore + ScoreRate).toInt()
        it
    }

    // The order comes from the repository's comparator, so "best" means first in that order.
    val sortedList1 = maxRating.sortedWith(comparator)

    // Pick the best healthy entry
    return if (cityId == null) {
        sortedList1.firstOrNull {
            ConnectionRepository.isServerHealthy(
                it?.second?.errorRate,
                it?.second?.dropRate,
                it?.second?.tcpFailRate,
            )
        }
    } else {
        // If no healthy entry matches cityId, the first healthy entry is returned, or null if none
        // is healthy.
        val healthy = sortedList1.filter { i1 -> ConnectionRepository.isServerHealthy(i1?.second?.errorRate, i1?.second?.dropRate, i1?.second?.tcpFailRate) }
        healthy.find { i1 -> i1?.second?.cityId == cityId } ?: healthy.firstOrNull()
    }
}
