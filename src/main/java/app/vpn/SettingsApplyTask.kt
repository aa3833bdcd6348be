/*
 * Rebuilds the tunnel for SettingsChangeTask in a fixed order. It waits for
 * ChangeSettingsCoroutine on Default, restarts the tunnel supervisor in this scope, and stops
 * "libbcde.so". Finally it awaits launchStart and leaves the descriptor in pfdRef for the caller
 * to check.
 */
package app.vpn

import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class SettingsApplyTask(
    @JvmField val parent: SettingsChangeTask,
    private val pfdRef: Ref.ObjectRef<ParcelFileDescriptor?>,
) {
    suspend fun CoroutineScope.run() {
        launch(Dispatchers.Default) {
            val task = ChangeSettingsCoroutine(this@SettingsApplyTask, null)
            (task as suspend CoroutineScope.() -> Any?)(this)
        }.join()
        parent.service.tunnelSupervisor?.start(this)
        parent.service.processRunner?.stopProcess("libbcde.so")
        pfdRef.element = BaseVpnService.launchStart(parent.service).await()
    }
}
