/*
 * Turns the service start result into a boolean: only an explicit true counts as the tunnel being
 * up, and false or null both give false.
 */
package app.vpn.home

import kotlinx.coroutines.CoroutineScope

/**
 * The last step of a VPN start: waits until the service reports the tunnel up (true) or failed.
 */
internal class WaitForVpnBlockCoroutine(private val startCoroutine: StartVpnCoroutine) {

    suspend fun run(scope: CoroutineScope): Boolean = startVpnServiceCoroutine(startCoroutine) == true
}
