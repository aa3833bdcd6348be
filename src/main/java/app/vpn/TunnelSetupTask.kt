/*
 * Runs the same restart sequence for TunnelRoutingTask. It waits for ChangeSettingsCloseTunnel on
 * Default, then restarts tunnelSupervisor in this scope if one exists and stops "libbcde.so" if a
 * process runner exists. Last, it awaits launchStart and stores the descriptor in pfdRef.
 */
package app.vpn

import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class TunnelSetupTask(
    private val routing: TunnelRoutingTask,
    private val pfdRef: Ref.ObjectRef<ParcelFileDescriptor?>,
) {
    /** The routing task this setup belongs to (ChangeSettingsCloseTunnel reads its service). */
    @JvmField
    val parent = routing

    suspend fun CoroutineScope.run() {
        val closeTask = launch(Dispatchers.Default) {
            val task = ChangeSettingsCloseTunnel(this@TunnelSetupTask, null)
            (task as suspend CoroutineScope.() -> Any?)(this)
        }
        closeTask.join()

        val tunSocks = routing.service.tunnelSupervisor
        if (tunSocks != null) {
            tunSocks.start(this)
        }

        val runner = routing.service.processRunner
        if (runner != null) {
            runner.stopProcess("libbcde.so")
        }

        // pfdRef is written only after launchStart completes. If it fails, await rethrows and
        // pfdRef keeps its previous value.
        val job = BaseVpnService.launchStart(routing.service)
        val pfd = job.await()
        pfdRef.element = pfd
    }
}
