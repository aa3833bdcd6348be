/*
 * Runs the three stop steps one after another in the caller's scope.
 */
package app.vpn

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The IO part of a stop: closes the QoS guard (StopVpnCleanup), closes the tun descriptor
 * (StopVpnCloseTunnel) and resets the notification (StopVpnNotifier), in that order.
 */
class StopVpnCoroutine2(@JvmField val outer: StopVpnBlock, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Each step is invoked directly rather than launched, so it finishes before the next starts; a
     * step that throws skips the ones after it.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (StopVpnCleanup(this, null) as suspend CoroutineScope.() -> Any?)(scope)
        (StopVpnCloseTunnel(this, null) as suspend CoroutineScope.() -> Any?)(scope)
        (StopVpnNotifier(this, null) as suspend CoroutineScope.() -> Any?)(scope)
    }
}
