/*
 * Passes the result of a background save to the UI; invoke may be called on any thread.
 */
package app.filter.ui

import androidx.lifecycle.lifecycleScope
import com.miderex.vpnmaster.home.model.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the outcome of a save started from [fragment]: [apps] are the apps taken off the
 * proxy, [selected] the apps that keep using it. The outcome is shown on the main thread while
 * the fragment lives.
 */
class ProxyAllLaunchCallback(
    private val fragment: ProxyFilterFragment,
    @JvmField val apps: List<AppInfo>?,
    @JvmField val selected: List<AppInfo>?,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // lifecycleScope is cancelled when the fragment is destroyed, so a result that arrives
        // later is dropped.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.updateNotUsingProxyCoroutine(this@ProxyAllLaunchCallback, success)
        }
    }
}
