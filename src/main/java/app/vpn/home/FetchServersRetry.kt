/*
 * Fetches the server list for this app's package name, saves any mcc list, and treats an empty
 * list as a failure. On failure it mirrors the proxy path with the flags swapped. It sets
 * doneFlag, passes busyFlag to awaitAllChecked for the rest of the 10-second budget, then stores
 * the exception and returns null.
 */
package app.vpn.home

import app.datasource.ServerPrefs
import app.datasource.net.NetworkRepository
import app.vpn.BaseApp
import com.miderex.vpnmaster.location.model.AllServers2
import retrofit2.Response
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * 服务器拉取处理器
 *
 * 请求失败时标记 [doneFlag]，在剩余的超时时间内等待 [busyFlag]，然后记录异常。
 *
 * @param busyFlag 正在请求标志
 * @param doneFlag 请求完成标志
 * @param resultRef 请求结果异常引用
 * @param startTime 请求开始时间(ms)
 */
internal suspend fun ConnectionRepository.fetchServersRetry(
    busyFlag: AtomicBoolean,
    doneFlag: AtomicBoolean,
    resultRef: Ref.ObjectRef<Exception?>,
    startTime: Long,
): Response<AllServers2>? {
    return try {
        // 拉取远程服务器列表并保存 mcc
        val result = dataSource.fetchServers(BaseApp.ctx()!!.packageName)
        result?.body()?.mcc?.let { ServerPrefs.instance.setMccList(it) }
        if (!AllServers2.hasServers(result?.body())) throw IllegalArgumentException("data list is empty -${result?.body()}")
        result
    } catch (e: Exception) {
        NetworkRepository.hasAvailableNetwork()
        doneFlag.set(true)
        // 在剩余的超时时间内等待 busyFlag
        val remaining = maxOf(10000L - (System.currentTimeMillis() - startTime), 0L)
        awaitAllChecked(remaining, listOf(busyFlag))
        resultRef.element = e
        null
    }
}
