package app.deeplink

import app.ads.AdsRepository
import app.datasource.ServerPrefs
import app.home.coroutine.HomeFragment
import com.miderex.vpnmaster.home.ui.activity.HomeActivity
import com.miderex.vpnmaster.location.model.CityAndServersVo2

/**
 * Requires at least one fragment in activity.fragments. Only the first one is ever updated.
 */
suspend fun boostSwitchPremiumServer(activity: HomeActivity, server: CityAndServersVo2) {
    val vm = activity.viewModel
    vm.setLoading(false)
    vm.boosting.set(true)
    // Auto-select is switched off before the explicit server is stored.
    if (ServerPrefs.getInstance().isAutoSelect == true) {
        ServerPrefs.getInstance().autoSelect = false
    }
    ServerPrefs.getInstance().userSelectServer = server

    activity.fragments[0]
            .let { it as? HomeFragment }?.setServer(server)
    // Status observation is tied to the activity passed in.
    vm.vpnManager.observeStatus(activity)
    AdsRepository.getInstance().scene = 1
}
