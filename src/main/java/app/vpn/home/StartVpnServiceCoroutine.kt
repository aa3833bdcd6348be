/*
 * Suspends for the value received from the repository's startVpnServiceAsync result.
 */
package app.vpn.home

internal suspend fun startVpnServiceCoroutine(
    startCoroutine: StartVpnCoroutine
): Any?{

    return startCoroutine.repository
        .startVpnServiceAsync()
        .receive()
}
