/*
 * Writes the screen's per-app choice through the view model's repository, then reports the outcome
 * to the caller's callback.
 */
package app.proxyfilter

import app.filter.ui.ProxyAllLaunchCallback
import com.miderex.vpnmaster.home.model.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Saves the per-app proxy choice: the excluded apps are flagged as not using the proxy and the
 * apps that keep using it are cleared, in the local database. The callback then gets true only
 * when both updates committed.
 */
class UpdateNotUsingProxyCoroutine(
    private val viewModel: ProxyFilterViewModel,
    private val apps: List<AppInfo>?,
    allApps: List<AppInfo>?,
    private val usingProxyApps: List<AppInfo>?,
    private val callback: ProxyAllLaunchCallback,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.dataRepository
        // A null list counts as empty, and apps with no package name are dropped rather than sent.
        val excluded = apps.orEmpty().mapNotNull { it.packageName }
        val using = usingProxyApps.orEmpty().mapNotNull { it.packageName }
        // The && stops after a failed first update. If flagging the excluded apps fails, the apps
        // that keep the proxy are left untouched and the callback gets false.
        val success = repository.updateInstalledTagState(true, excluded) &&
            repository.updateInstalledTagState(false, using)
        // The callback runs on every path that reaches here, with true or false.
        callback(success)
    }
}
