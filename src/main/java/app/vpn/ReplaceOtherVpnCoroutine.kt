/*
 * Briefly builds a tunnel to displace another VPN, shows the connecting notification meanwhile,
 * then reports the service as idle.
 */
package app.vpn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Binder code 23 while idle: takes the VPN slot from another app's VPN. Establishing an interface
 * makes the system revoke the other VPN; the interface is closed again right away so that the
 * normal connect can build its own.
 */
class ReplaceOtherVpnCoroutine(@JvmField val service: BaseVpnService, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(Dispatchers.Main, block = ConnectingNotifyTask(this, null) as suspend CoroutineScope.() -> Unit)
        val pfd = service.prepareTunnel().await()
        // Only when still idle: if a connect began meanwhile (sessionPort no longer 0), the
        // descriptor is kept for it.
        if (service.sessionPort == 0) {
            try {
                pfd?.close()
            } catch (_: Exception) {
            }
            // Cleared only if the field still holds this descriptor, so a newer one set elsewhere
            // stays.
            if (service.vpnInterface === pfd) service.vpnInterface = null
        }
        // Idle status is reported on every path, whether or not a descriptor came back.
        service.notifyStatusChanged(0)
    }
}
