/*
 * Saves fetched servers to ServerPrefs only when the result is non-null and has servers, so a
 * failed or empty fetch keeps the stored list.
 */
package app.vpn.home

import app.datasource.ServerPrefs
import com.miderex.vpnmaster.location.model.AllServers2

/**
 * 加载服务器列表到本地
 *
 * @param task 连接异步任务
 */
private suspend fun loadServers(task: ConnectingAsyncTask) {
    val result = task.repository.fetchServers()
    if (result != null && AllServers2.hasServers(result)) {
        ServerPrefs.instance.setAllServers(result)
    }
}
