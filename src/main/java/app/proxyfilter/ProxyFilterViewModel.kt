/*
 * Holds the per-app proxy screen's state. apps loads the stored list through a liveData block on
 * the IO dispatcher once it is observed. proxyAll carries the select-all choice and starts with no
 * value, so its observers get nothing until it is set. The repositories are process-wide
 * singletons, so every instance of this model sees the same data as the rest of the app.
 */
package app.proxyfilter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.analysis.AnalysisRepository
import app.vpn.home.AppsRepository
import app.vpn.home.VpnManager
import com.miderex.vpnmaster.home.model.AppInfo
import kotlinx.coroutines.Dispatchers

/**
 * State of the per-app proxy screen, shared by ProxyFilterActivity and its ProxyFilterFragment.
 */
class ProxyFilterViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * This is the repository that UpdateNotUsingProxyCoroutine writes to when the choice is saved.
     */
    @JvmField val dataRepository: AppsRepository = AppsRepository.getInstance()
    @JvmField val vpnManager: VpnManager = VpnManager.getInstance()
    @JvmField val analysis: AnalysisRepository = AnalysisRepository.getInstance()

    /**
     * Set by the select-all control: true puts every listed app back on the proxy, false takes
     * every listed app off it.
     */
    @JvmField val proxyAll = MutableLiveData<Boolean>()

    /**
     * The apps stored in the local database, read once on the IO dispatcher; null when reading
     * fails.
     */
    @JvmField val apps: LiveData<List<AppInfo>?> = liveData(Dispatchers.IO) { notUsingProxyAppsCoroutine(this) }
}
