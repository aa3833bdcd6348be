/*
 * Measures one city's latency and hands the number to the main thread. pingTestCoroutine copies
 * the city's fields into a CityWithOneServerVo, times it through the shared LatencyTester, then
 * calls onResult on Dispatchers.Main.immediate. PingTestCoroutine supplies that callback: it boxes
 * the ping in an IntRef and launches PingUpdateCoroutine on GlobalScope, passing itself so that
 * coroutine can reach city and onResult.
 */
package app.location.adapter

import app.vpn.home.LatencyTester
import com.miderex.vpnmaster.location.model.CityAndServersVo2
import com.miderex.vpnmaster.location.model.CityWithOneServerVo
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

suspend fun pingTestCoroutine(
    city: CityAndServersVo2,
    onResult: (CityWithOneServerVo, ping: Int) -> Unit
) {
    // 构建 CityWithOneServerVo 对象
    val cityWithOneServer = CityWithOneServerVo(
        cityId = city.cityId,
        serversList = city.serversList,
        cityName = city.cityName,
        nation = city.nation,
        abbreviation = city.abbreviation,
        speedTestFilePath = city.speedTestFilePath,
        isPremium = city.isPremium
    )

    var pingTime: Int
    // The callback below runs only after this call has returned a value.
    pingTime = LatencyTester.instance.measureLatency(cityWithOneServer)

    // 切换到主线程调用回调
    runBlocking(Dispatchers.Main.immediate) {
        // 调用传入的回调函数，并将 Ping 值传递给回调
        onResult(cityWithOneServer, pingTime)
    }
}

/**
 * Pings [city] for a row of the server list; [onResult] holds a weak reference to the row, which
 * shows the result unless it is gone.
 */
class PingTestCoroutine(
    @JvmField val city: CityAndServersVo2,
    @JvmField val onResult: Ref.ObjectRef<*>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = pingTestCoroutine(city) { _, ping ->
        val value = Ref.IntRef()
        value.element = ping
        // The block is cast to the receiver-lambda type that launch expects; PingUpdateCoroutine
        // gets this PingTestCoroutine and the boxed ping.
        GlobalScope.launch(Dispatchers.Main.immediate, block = PingUpdateCoroutine(this, value, null) as suspend CoroutineScope.() -> Unit)
    }
}
