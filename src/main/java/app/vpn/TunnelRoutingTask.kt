/*
 * Rebuilds the running session's tunnel in two phases. TunnelSetupTask runs on IO and hands back a
 * descriptor through a shared reference, then a new Tun2SocksServer is started on it and stored as
 * the supervisor.
 */
package app.vpn

import android.os.ParcelFileDescriptor
import app.guard.GuardedProcessPool
import app.proxy.qos.Tun2SocksServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Rebuilds the tun interface of a running session after its routing (the per-app rules) changed:
 * the old interface is closed, tun2socks stopped, a new interface established and a new tun2socks
 * given its descriptor. No descriptor stops the session with reason 31.
 */
class TunnelRoutingTask(@JvmField val service: BaseVpnService) : suspend () -> Unit {
    override suspend fun invoke() {
        // Only a connected session (sessionPort 2) is rebuilt; otherwise nothing changes.
        if (service.sessionPort != 2) return
        // TunnelSetupTask reports the new descriptor through this reference.
        val pfdRef = Ref.ObjectRef<ParcelFileDescriptor?>()
        // Setup runs on the IO dispatcher in monitorScope's context and is awaited before the
        // checks below.
        withContext((service.monitorScope as CoroutineContext) + Dispatchers.IO) {
            with(TunnelSetupTask(this@TunnelRoutingTask, pfdRef)) { this@withContext.run() }
        }
        // Cleared before the new tun2socks exists, so a failed rebuild leaves no supervisor.
        service.tunnelSupervisor = null
        val pfd = pfdRef.element
        if (pfd == null) {
            service.reportStopReason(31)
            return
        }
        // An existing pool is reused; otherwise one is made and stored on the service.
        val runner = service.processRunner ?: GuardedProcessPool(ChangeSettingsErrorReporter(this, null)).also {
            service.processRunner = it
        }
        val tunSocks = Tun2SocksServer(service, runner, pfd) { service.reportStopReason(33) }
        tunSocks.start()
        // Stored only after start returns.
        service.tunnelSupervisor = tunSocks
    }
}
