/*
 * Fetches the server list through a proxy host, saves any mcc list, and returns the response, or
 * null with the exception stored in resultRef. It shares busyFlag, doneFlag and resultRef with the
 * other fetch paths. On failure it sets busyFlag and passes doneFlag to awaitAllChecked for
 * whatever is left of a 10-second budget counted from startTime.
 */
package app.vpn.home

import app.datasource.ServerPrefs
import app.datasource.net.NetworkRepository
import com.miderex.vpnmaster.location.model.AllServers2
import retrofit2.Response
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * 代理节点服务器拉取处理器
 *
 * 通过代理节点拉取服务器列表，等待时间不超过 10 秒。
 *
 * @param busyFlag 正在请求标志
 * @param doneFlag 请求完成标志
 * @param resultRef 请求结果异常引用
 * @param startTime 请求开始时间(ms)
 * @param cacheStatusRef 服务器列表状态引用
 */
internal suspend fun ConnectionRepository.fetchProxyServers(
    busyFlag: AtomicBoolean,
    doneFlag: AtomicBoolean,
    resultRef: Ref.ObjectRef<Exception?>,
    startTime: Long,
    cacheStatusRef: Ref.IntRef,
): Response<AllServers2>? {
    return try {
        // 获取代理节点并从代理拉取
        val server = getProxy() ?: throw IllegalArgumentException("no interface server can be found")
        val responseData = dataSource.fetchServersByUrl("http://${server.host}:800/vpnmaster.json")
        // The mcc list is saved before the emptiness check, so a response that carries mcc but no
        // servers still updates ServerPrefs.
        responseData?.body()?.mcc?.let { ServerPrefs.instance.setMccList(it) }
        if (!AllServers2.hasServers(responseData?.body())) throw IllegalArgumentException("data list is empty -${responseData?.body()}")

        cacheStatusRef.element = AllServers2.cacheStatus(responseData?.body())
        // 状态不为 4 时在剩余的超时时间内等待 doneFlag
        if (cacheStatusRef.element != 4) {
            // With 3000 ms elapsed, 7000 ms remain; with 12000 ms elapsed the result is -2000,
            // which maxOf clamps to 0.
            val remaining = 10000L - (System.currentTimeMillis() - startTime)
            awaitAllChecked(maxOf(remaining, 0L), listOf(doneFlag))
        }
        responseData
    } catch (e: Exception) {
        NetworkRepository.hasAvailableNetwork()
        busyFlag.set(true)
        // 在剩余的超时时间内等待 doneFlag
        val remaining = 10000L - (System.currentTimeMillis() - startTime)
        awaitAllChecked(maxOf(remaining, 0L), listOf(doneFlag))
        resultRef.element = e
        null
    }
}
