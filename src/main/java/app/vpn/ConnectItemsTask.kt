/*
 * Runs a connect attempt over a mutable copy of the given proxies, so the connection code may
 * change its list without touching the caller's.
 */
package app.vpn

import com.miderex.core.model.Proxy
import kotlin.coroutines.Continuation

/** Queued by ConnectVpnTask on the service's stop/start scope: connects through [items]. */
class ConnectItemsTask(
    private val service: BaseVpnService,
    private val items: List<Proxy>,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = HandleConnectionCoroutine(service, items.toMutableList()).run()
}
