/*
 * Suspends for the value received from the repository's replaceVpnAsync result.
 */
package app.vpn.home

internal suspend fun startVpnReplaceCoroutine(startCoroutine: StartVpnCoroutine): Any?{
    return startCoroutine.repository
        .replaceVpnAsync()
        .receive()
}
