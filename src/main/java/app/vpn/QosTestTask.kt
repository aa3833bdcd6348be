/*
 * Probes every eligible proxy at the same time and publishes the list of quality results. It first
 * gets a shared cache file, creating it under a lock if needed, and starts a SocketProtector loop
 * on GlobalScope. Next it runs one ProxyQosCoroutine per proxy as a child of the caller's scope,
 * and every probe shares one ChannelMonitor and the cache file. Once all probes return, it starts
 * and joins the monitor, stops the protector, and waits for WorkerCloseCoroutine. Only then does
 * it merge "us" results into GoogleHostFilter.hostCache, write qosRef and launch
 * QosGetBroadcastTask without waiting for it.
 */
package app.vpn

import app.ads.CoroutineUtils
import app.dns.ChannelMonitor
import app.dns.GoogleHostFilter
import app.pool.AppUtils
import app.config.VpnPaths
import app.proxy.qos.SocketProtector
import app.proxy.qos.WorkerCloseCoroutine
import com.miderex.core.model.Proxy
import com.miderex.core.model.ProxyQos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import android.net.LocalSocket
import android.net.LocalSocketAddress
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentSkipListSet
import kotlin.coroutines.Continuation
import unnamed.SortComparator

/**
 * It is typed as a suspend function of CoroutineScope so it can be launched directly. The result
 * goes out through qosRef, not a return value, and a null key becomes an empty broadcast tag.
 */
internal class QosTestTask(
    val service: BaseVpnService,
    private val proxyList: List<Proxy>?,
    private val qosRef: Ref.ObjectRef<List<ProxyQos>>,
    private val key: String?,
) : suspend (CoroutineScope) -> Unit {
    /** The form VpnServiceStub.updateProxies launches on the worker scope. */
    constructor(service: BaseVpnService, proxyList: List<Proxy>?, qosRef: Ref.ObjectRef<List<ProxyQos>>, key: String?, completion: Continuation<*>?) :
        this(service, proxyList, qosRef, key)

    /**
     * Running the extension with this scope as receiver makes each async probe a child of the
     * scope that launched the task.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        // The file is created once per process under a lock on the VpnPaths class, and later runs
        // reuse VpnPaths.cacheFile. If mkdirs fails, IOException ends the task before the
        // protector or any probe starts.
        val cacheFile: File = run {
            var stored: File?
            synchronized(VpnPaths::class.java) {
                val existing = VpnPaths.cacheFile
                if (existing == null) {
                    val dir = AppUtils.getNoBackupFilesDir(service)
                    val selected = File(dir, "protect_path2")
                    VpnPaths.cacheFile = selected
                    val parent = selected.parentFile
                    // A null parent is skipped without error. The code throws only when the parent
                    // exists as a path, is missing on disk, and mkdirs fails.
                    if (parent == null || !parent.exists()) {
                        val parentDir = selected.parentFile
                        if (parentDir != null && !parentDir.exists()) {
                            val parentNotNull = selected.parentFile
                            if (parentNotNull == null || !parentNotNull.mkdirs()) {
                                throw IOException("Can't crate file in ${selected.absolutePath}")
                            }
                        }
                    }
                }
                stored = VpnPaths.cacheFile
            }
            stored!!
        }
        // Every probe shares this one monitor, and it is started only after all probes have
        // returned.
        val selector = ChannelMonitor(service.workerScope)

        val protector = SocketProtector(service, cacheFile)
        // Because it runs on GlobalScope with its own dispatcher, cancelling the caller's scope
        // does not stop this loop, so it is stopped explicitly after probing.
        protector.job = GlobalScope.launch(protector.dispatcher) {
            protector.runProtectLoop()
        }

        // Ads-only proxies are probed only when usingNewAdsServer is set. A null proxyList means
        // no probes run, raw is empty, and qosRef becomes an empty list.
        val eligible = proxyList?.filter { BaseVpnService.usingNewAdsServer || !it.adsOnly } ?: emptyList()
        val deferredResults = eligible.map { proxy ->
            async {
                val probe = ProxyQosCoroutine(
                    proxy,
                    null,
                    this@QosTestTask,
                    this@run,
                    selector,
                    cacheFile
                )
                probe.invoke()
            }
        }
        // awaitAll keeps the input order and rethrows the first probe failure, which ends run at
        // this point.
        val raw = deferredResults.awaitAll()

        selector.start(service.workerScope).join()

        val workerCoroutine = service.workerScope
        // This flag is cleared before the wake-up connection below so that the loop, once woken,
        // sees it must stop.
        protector.running.set(false)
        // Connect once to the protector's socket so its blocking loop wakes up and sees it should stop.
        try {
            // Connection or write errors are swallowed, so a protector that has already stopped
            // listening does not abort the task.
            val socket = LocalSocket(2)
            val path = protector.socketPath.absolutePath
            val address = LocalSocketAddress(path, LocalSocketAddress.Namespace.FILESYSTEM)
            socket.connect(address)
            val stream = socket.outputStream
            stream.write(0)
            socket.close()
        } catch (_: Exception) {
        }

        // The close task runs with the worker scope as its context and is joined, so cleanup
        // finishes before results are published.
        GlobalScope.launch(workerCoroutine) {
            val closeTask = WorkerCloseCoroutine(protector, null)
            closeTask.invoke()
        }.join()

        val merged = HashMap<String, String>()
        // Each host keeps the first address string it meets, so this sort decides which "us" entry
        // wins. For example, if two entries give host h the strings a and b, the one sorted first
        // wins. Entries whose map is null add nothing.
        val sorted = raw.sortedWith(SortComparator(0))
        val usEntries = sorted.filter { it.second.abbreviation?.lowercase() == "us" }
        for (entry in usEntries) {
            val map = entry.third
            if (map != null) {
                for ((host, ipString) in map) {
                    if (merged[host] == null) {
                        merged[host] = ipString
                    }
                }
            }
        }

        // Only sizes are compared, not host names. With three googleHosts, three merged hosts and
        // one cached host, all three merged hosts get addresses. With only two merged hosts,
        // nothing changes.
        if (merged.size == GoogleHostFilter.googleHosts.size && GoogleHostFilter.hostCache.size != GoogleHostFilter.googleHosts.size) {
            for (host in merged.keys) {
                val ips = merged[host] ?: continue
                // A value such as "a, b,," becomes [a, b]. A set is created on demand and
                // addresses are added to any existing set, so repeated addresses collapse.
                val ipList = ips.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                val concurrentSkipListSet = GoogleHostFilter.hostCache[host]
                if (concurrentSkipListSet == null) {
                    GoogleHostFilter.hostCache[host] = ConcurrentSkipListSet()
                }
                GoogleHostFilter.hostCache[host]?.addAll(ipList)
            }
        }

        // Ads-only proxies can still feed the host cache, but they are dropped from the published
        // list.
        qosRef.element = raw.filterNot { it.first.adsOnly }.map { it.second }

        val tag = key ?: ""
        val qosList = qosRef.element
        // qosList is captured now and the broadcast is not joined, so run may return before the
        // broadcast is sent.
        GlobalScope.launch(service.ioScope) {
            val task = QosGetBroadcastTask(service, tag, qosList, null)
            (task as suspend CoroutineScope.() -> Any?)(this)
        }
    }
}
