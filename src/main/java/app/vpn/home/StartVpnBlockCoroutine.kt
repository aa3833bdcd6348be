/*
 * Runs the VPN takeover step for the start and reduces its answer to a Boolean; a null answer
 * counts as refused.
 */
package app.vpn.home

import kotlinx.coroutines.CoroutineScope

/**
 * The step of a VPN start after the permission check: the service takes the VPN over (from
 * another app's VPN too). True when the service accepted.
 */
internal class StartVpnBlockCoroutine(private val startCoroutine: StartVpnCoroutine) {

    suspend fun run(scope: CoroutineScope): Boolean = startVpnReplaceCoroutine(startCoroutine) == true
}
