/*
 * Measures one proxy with a fresh ProxyQosProbe and packs the ping and the probe's tunnel counters
 * into a ProxyQos.
 */
package app.vpn

import app.dns.ChannelMonitor
import app.proxy.qos.ProxyQosProbe
import com.miderex.core.model.Proxy
import com.miderex.core.model.ProxyQos
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * One proxy of a QosTestTask run: its TCP ping and connect statistics, as a ProxyQos. The result
 * is (proxy, qos, resolved Google hosts); this probe resolves no hosts, so the map is null.
 */
internal class ProxyQosCoroutine(
    private val proxy: Proxy,
    completion: Continuation<*>?,
    private val task: QosTestTask,
    private val scope: CoroutineScope,
    private val selector: ChannelMonitor,
    private val cacheFile: File,
) {
    suspend operator fun invoke(): Triple<Proxy, ProxyQos, HashMap<String, String>?> {
        val probe = ProxyQosProbe(task.service, proxy)
        // The tunnel statistics are read only after the ping returns.
        val ping = probe.measurePing()
        val stats = probe.tunnel
        // The fail rate divides by at least 1: 3 failures of 12 sent give 0.25, and nothing sent
        // gives 0 rather than a division by zero. Status is 1 only for a non-negative ping, so -1
        // and -2 give 0.
        val qos = ProxyQos(
            proxy.host, proxy.pass, proxy.port, proxy.method, proxy.cityId, proxy.vpsId, proxy.abbreviation,
            stats.failCount.get().toFloat() / stats.sentCount.get().coerceAtLeast(1), stats.dropRate, 0f,
            ping.toFloat(), if (ping >= 0) 1 else 0,
        )
        return Triple(proxy, qos, null)
    }
}
