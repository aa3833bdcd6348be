package app.location.adapter

import app.vpn.home.LatencyTester
import com.miderex.vpnmaster.location.model.CityAndServersVo2
import com.miderex.vpnmaster.location.model.CityWithOneServerVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

suspend fun pingTestCoroutine(
    city: CityAndServersVo2,
    onResult: (CityWithOneServerVo, ping: Int) -> Unit
) {
    // 构建 CityWithOneServerVo 对象
    val cityWithOneServer = CityWithOneServerVo(
        cityId = city.cityId,
        cityServers = city.serversList,
        cityName = city.cityName,
        nation = city.nation,
        nationCode = city.abbreviation,
        speedTestFilePath = city.speedTestFilePath,
        premiumCity = city.isPremium
    )

    var pingTime: Int
    // The caller's thread blocks until onResult has run on the main thread; on main already,
    // immediate runs it in place.
    pingTime = LatencyTester.instance.measureLatency(cityWithOneServer)

    // 切换到主线程调用回调
    runBlocking(Dispatchers.Main.immediate) {
        // 调用传入的回调函数，并将 Ping 值传递给回调
        onResult(cityWithOneServer, pingTime)
    }
}
