/*
 * Saves the chosen proxy and city by running ProxySelectionSaveContinuation, a suspend lambda
 * object, directly in the caller's scope, so the call returns when the save does.
 */
package app.vpn.home

import com.miderex.core.model.Proxy
import com.miderex.vpnmaster.location.model.CityAndServersVo2
import kotlinx.coroutines.CoroutineScope

/**
 * Remembers the server a VPN start connects to: its proxy and its city.
 */
class ProxyCoroutine(
    private val selection: Triple<Proxy?, CityAndServersVo2, Any?>
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (ProxySelectionSaveContinuation(selection, null) as suspend CoroutineScope.() -> Unit).invoke(scope)
    }
}
