/*
 * Applies a settings change. It always stores the flag in BaseVpnService.isDebugMode, but rebuilds
 * the tunnel only when sessionPort is 2 and restart is set. The rebuild runs SettingsApplyTask and
 * waits for it, clears tunnelSupervisor, then checks pfdRef. With no descriptor it reports stop
 * reason 31; otherwise it makes sure a GuardedProcessPool exists and starts a new Tun2SocksServer
 * over the descriptor.
 */
package app.vpn

import android.os.ParcelFileDescriptor
import app.proxy.qos.Tun2SocksServer
import app.guard.GuardedProcessPool
import unnamed.MultiActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class SettingsChangeTask(
    @JvmField val service: BaseVpnService,
    private val enabled: Boolean,
    private val restart: Boolean,
) : suspend () -> Unit {
    /** The form SmoothCastingTask queues: service, debug flag, restart flag, continuation. */
    constructor(service: BaseVpnService, enabled: Boolean, restart: Boolean, completion: Continuation<*>?) : this(service, enabled, restart)

    override suspend fun invoke() = run()

    suspend fun run() {
        BaseVpnService.isDebugMode = enabled
        // With any other sessionPort, or with restart false, the tunnel is left alone and only the
        // debug flag changes.
        if (service.sessionPort == 2 && restart) {
            val pfdRef = Ref.ObjectRef<ParcelFileDescriptor?>()
            pfdRef.element = null
            val scope = service.monitorScope
            val dispatcher = Dispatchers.IO
            // The work runs in monitorScope's context on the IO dispatcher. withContext suspends
            // until SettingsApplyTask has written pfdRef, so the check below sees its result.
            val context = (scope as CoroutineContext) + dispatcher
            withContext(context) {
                val task = SettingsApplyTask(this@SettingsChangeTask, pfdRef)
                with(task) { this@withContext.run() }
            }
            // Clearing this here makes the null check below always pass, so a new Tun2SocksServer
            // replaces the old one whenever a descriptor came back.
            service.tunnelSupervisor = null
            if (pfdRef.element == null) {
                service.reportStopReason(31)
            } else {
                // An existing process pool is reused. A new pool gets a ChangeSettingsErrorHandler
                // tied to this task.
                if (service.processRunner == null) {
                    val runner = GuardedProcessPool(ChangeSettingsErrorHandler(this, null))
                    service.processRunner = runner
                }
                if (service.tunnelSupervisor == null) {
                    val runner = service.processRunner!!
                    val pfd = pfdRef.element!!
                    val summary = MultiActionLambda(1, this)
                    val tunSocks = Tun2SocksServer(
                        service,
                        runner,
                        pfd,
                        summary
                    )
                    tunSocks.start()
                    service.tunnelSupervisor = tunSocks
                }
            }
        }
    }
}
