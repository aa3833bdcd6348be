package app.vpn

import android.app.NotificationManager
import android.net.LocalSocket
import android.net.LocalSocketAddress
import app.dns.DnsCache
import app.dns.DnsRelay
import app.dns.ShutdownTask
import app.guard.PoolCloseCoroutine
import app.proxy.qos.CloseJobCoroutine
import app.proxy.qos.HostResolverContext
import app.proxy.qos.TrafficMonitorCloseJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class StopVpnBlock(
    @JvmField val service: BaseVpnService,
    private val mode: Int,
) : suspend () -> Unit {
    /** The form BaseVpnService.reportStopReason queues: service, stop reason, continuation. */
    constructor(service: BaseVpnService, mode: Int, completion: Continuation<*>?) : this(service, mode)

    override suspend fun invoke() = run()

    suspend fun run() {
        // StopVpnCoroutine is launched without being awaited, so it runs on Main alongside the
        // teardown below.
        GlobalScope.launch(Dispatchers.Main) {
            (StopVpnCoroutine(this@StopVpnBlock, null) as suspend CoroutineScope.() -> Any?)(this)
        }
        service.notifyStatusChanged(3)
        // Read now because connectionMonitor is set to null after teardown, and the broadcast
        // below reports this value.
        val traffic = service.connectionMonitor?.lastTraffic
        val ts = System.currentTimeMillis()
        // Resumes only after every job launched on this scope inside stopAndCleanup has finished.
        withContext(service.processRunner?.scope ?: Dispatchers.IO) {
            stopAndCleanup(this)
        }
        // These fields are cleared only after teardown, because stopAndCleanup reads each of them.
        service.trafficLog = null
        service.proxyRouter = null
        service.dnsWatcher = null
        service.sessionPort = 0
        service.connectionMonitor = null
        service.nativeProcess = null
        service.tunnelSupervisor = null
        service.notifyStatusChanged(0)
        val currentProxy = service.currentProxy
        val uptime = service.getUptime()
        // currentProxy and uptime were read before this launch, so the task gets them as they
        // stood at this point.
        GlobalScope.launch(service.ioScope) {
            (ConnectionFinishedBroadcastTask(service, traffic, currentProxy, mode, uptime, null) as suspend CoroutineScope.() -> Any?)(this)
        }
        DnsCache.domains.clear()
    }

    /**
     * Tears down the running components on the service's own dispatcher, then
     *  removes or refreshes the foreground notification.
     */
    private suspend fun stopAndCleanup(
        scope: CoroutineScope,
    ) {
        // Release resources on the IO dispatcher first
        withContext(Dispatchers.IO) {
            // Awaited, so the component shutdowns below start only after this task completes.
            ReleaseResourcesTask(service, null)(this)
        }
        // Stop the in-app core: remove it from the cache and shut it down
        service.proxyRouter?.let { core ->
            val entry = HostResolverContext.networkCache.remove(core)
            if (entry != null) {
                // Only a core still present in the cache is marked not running and then shut down.
                entry.running = false
                scope.launch(block = ShutdownTask(entry, null))
            }
        }
        // Close the native process on a scope of its own
        service.nativeProcess?.let { pool ->
            val ioScope = CoroutineScope(pool.processPool.scope)
            // This scope is not a child of scope, so the surrounding withContext does not wait for
            // this close.
            ioScope.launch(block = PoolCloseCoroutine(pool.processPool, ioScope, null))
        }
        // Wake the blocking unix-socket server with a single byte so it can exit
        service.dnsWatcher?.let { ps ->
            ps.running.getAndSet(false)
            // A failed connect, such as no server listening, is ignored and teardown continues.
            try {
                val sock = LocalSocket(LocalSocket.SOCKET_STREAM)
                sock.connect(
                    LocalSocketAddress(
                        app.config.VpnPaths.INSTANCE.getProtectFile(ps.context).absolutePath,
                        LocalSocketAddress.Namespace.FILESYSTEM,
                    )
                )
                val os = sock.outputStream
                os.write(0)
                sock.close()
            } catch (ex: Exception) {
            }
            // DnsRelay reset: clear the flag, cancel the timer and start a new one
            DnsRelay.running.getAndSet(false)
            // The old timer is cancelled before its replacement starts, so only one trim job
            // remains.
            DnsRelay.timer?.cancel()
            DnsRelay.timer = GlobalScope.launch(DnsRelay.dispatcher) {
                DnsRelay.trimCache(null)
            }
            scope.launch(block = CloseJobCoroutine(ps, null))
        }
        // Same single-byte wake-up for the monitor's socket server
        service.connectionMonitor?.let { ts ->
            ts.running.set(false)
            try {
                val sock = LocalSocket(LocalSocket.SOCKET_STREAM)
                sock.connect(
                    LocalSocketAddress(
                        app.config.VpnPaths.INSTANCE.getAnalyseFile(ts.context).absolutePath,
                        LocalSocketAddress.Namespace.FILESYSTEM,
                    )
                )
                val os = sock.outputStream
                os.write(0)
                sock.close()
            } catch (ex: Exception) {
            }
            scope.launch(block = TrafficMonitorCloseJob(ts, null))
        }
        // Run the remaining IO cleanup and wait for it
        scope.launch(Dispatchers.IO) {
            StopVpnCoroutine2(this@StopVpnBlock, null)(this)
        }.join()
        service.closeResource()
        service.closeTunnel()
        if (!service.keepForeground) {
            service.stopForeground(true)
            val manager = service.getSystemService("notification") as NotificationManager
            manager.cancel(BaseVpnService.NOTIFICATION_ID)
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                StopNotificationTask(service, null)(this)
            }
        }
        // Cleared last, after the tunnel is closed and the notification handled.
        service.stopping = false
    }
}
