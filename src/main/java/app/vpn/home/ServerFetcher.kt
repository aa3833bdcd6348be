/*
 * Starts the server choice of a VPN start in GlobalScope on the given dispatcher, so the work
 * outlives the caller. The shared ConnectionRepository does the work through ConnectingAsyncTask.
 */
package app.vpn.home

import com.miderex.core.model.Proxy
import com.miderex.vpnmaster.location.model.CityAndServersVo2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Picks the server a VPN start connects to: the proxy, its city and the chosen server entry, or
 * null when no server qualifies.
 */
class ServerFetcher private constructor() {

    @Suppress("UNCHECKED_CAST")
    fun loadAsync(dispatcher: CoroutineDispatcher): Deferred<Triple<Proxy?, CityAndServersVo2, Any?>?> =
        GlobalScope.async(dispatcher) {
            // The cast only narrows the type; the task's own result is passed through unchanged.
            ConnectingAsyncTask(ConnectionRepository.getInstance()).run(this) as Triple<Proxy?, CityAndServersVo2, Any?>?
        }

    companion object {
        @Volatile
        private var instance: ServerFetcher? = null

        @JvmStatic
        fun getInstance(): ServerFetcher = instance ?: synchronized(ServerFetcher::class.java) {
            instance ?: ServerFetcher().also { instance = it }
        }
    }
}
