/*
 * Answers a binder ping request with one ProxyQosProbe measurement.
 */
package app.vpn

import app.proxy.qos.ProxyQosProbe
import com.miderex.core.model.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Binder code 21: the TCP connect time to [proxy] in ms, as ProxyQosProbe measures it (-1 with no
 * network, -2 with no sample). No proxy gives -2.
 */
class PingCoroutine(private val stub: VpnServiceStub, private val proxy: Proxy?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        // A missing proxy returns -2 without probing, so callers cannot tell it from a probe that
        // got no sample.
        val target = proxy ?: return -2
        return ProxyQosProbe(stub.service, target).measurePing()
    }
}
