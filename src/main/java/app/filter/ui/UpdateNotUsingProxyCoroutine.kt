/*
 * On success, the callback's package names are sorted and sent to the VPN manager as the first
 * list of the proxy setting, each installed app's notUsingProxy flag is set from that list, the
 * filtered list is republished, and the list is stored in selectedPackages. Background jobs then
 * receive counts derived from selectedPackages and allApps, and the save indicator and adapter
 * message reflect success.
 */
package app.filter.ui

import android.widget.TextView
import app.analysis.GlobalProxyChangeLogJob
import app.analysis.GlobalProxyListLogCoroutine
import com.miderex.vpnmaster.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.SortComparator

/**
 * Persists the "not using proxy" selection from the [ProxyAllLaunchCallback],
 * refreshes the in-memory app list in the ViewModel / repository, logs
 * analytics, and updates the UI save-status indicator.
 */
internal suspend fun ProxyFilterFragment.updateNotUsingProxyCoroutine(
    callback: ProxyAllLaunchCallback,
    success: Boolean,
) {
    if (success) {
        val sortedPackages = callback.apps
            ?.mapNotNull { it.packageName }
            ?.sortedWith(SortComparator(11))

        // A null package list still triggers the call, with an empty list; the second list passed
        // is always empty.
        viewModel.vpnManager.changeVpnProxySetting(
            if (sortedPackages != null) arrayListOf<String>().also { it.addAll(sortedPackages) } else arrayListOf(),
            arrayListOf(),
        )

        viewModel.dataRepository.run {
            // `== true` turns a null list into false, clearing every flag.
            installedApps?.forEach { app ->
                app.notUsingProxy = sortedPackages?.contains(app.packageName) == true
            }
            filteredAppsLiveData.value =
                installedApps?.let { filterAndSort(it, sortedPackages) }
        }

        // Set only on success, so after a failure the counts below use the earlier selection.
        selectedPackages = sortedPackages
    }

    // Analytics
    val analysis = viewModel.analysis
    // A null selection counts as false; only an empty list means true.
    val allAppsUseProxy = selectedPackages?.isEmpty() == true
    // With 20 apps and 3 selected this gives 17; a null allApps gives 0.
    val proxiedAppCount = allApps?.size?.minus(selectedPackages?.size ?: 0) ?: 0
    // GlobalScope jobs are not cancelled with the fragment.
    GlobalScope.launch {
        (GlobalProxyChangeLogJob(
            analysis,
            allAppsUseProxy,
            proxiedAppCount, null,
        ) as suspend CoroutineScope.() -> Unit).invoke(this)
    }

    // toMap keeps only the last package for a repeated app name.
    val listAnalysis = viewModel.analysis
    // Only logged when the resulting map is a HashMap
    (callback.selected?.map { Pair(it.name ?: "unknown", it.packageName ?: "unknown") }?.toMap() as? HashMap<String, String>)?.let { selected ->
        GlobalScope.launch {
            (GlobalProxyListLogCoroutine(listAnalysis, selected, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    // UI status indicator
    requireView().findViewById<TextView>(R.id.tv_select_save).isSelected = !success
    // The indicator set above is selected only on failure.
    if (success) {
        adapter?.showSuccess("Saved", true)
    } else {
        adapter?.showFailed("Save failed")
    }
}
