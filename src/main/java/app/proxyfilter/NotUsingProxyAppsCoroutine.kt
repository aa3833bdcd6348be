package app.proxyfilter

import androidx.lifecycle.LiveDataScope
import com.miderex.vpnmaster.home.model.AppInfo

/**
 * Loads the app entries stored in the local database and emits them as
 * [AppInfo] items; emits null when loading fails.
 */
internal suspend fun ProxyFilterViewModel.notUsingProxyAppsCoroutine(scope: LiveDataScope<List<AppInfo>?>) {
    try {
        val apps = dataRepository.database.appInfoDao().getAll().map { AppInfo(it) }
        scope.emit(apps)
    } catch (e: Exception) {
        // Any query or mapping failure emits null, which is distinct from an empty list meaning no
        // stored apps.
        scope.emit(null)
    }
}
