/*
 * Switches the home screen to a premium server once a reward is earned. boostSwitchPremiumServer
 * clears loading, marks boosting, turns auto-select off, saves the server as the user's pick,
 * gives it to the first fragment, re-observes VPN status and sets the ad scene.
 * BoostSwitchContinuation runs it with its stored activity and server and ignores the scope.
 */
package app.deeplink

import app.ads.AdsRepository
import app.datasource.ServerPrefs
import app.home.coroutine.HomeFragment
import com.miderex.vpnmaster.home.ui.activity.HomeActivity
import com.miderex.vpnmaster.location.model.CityAndServersVo2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun boostSwitchPremiumServer(activity: HomeActivity, server: CityAndServersVo2) {
    val vm = activity.viewModel
    vm.setLoading(false)
    vm.boosting.set(true)
    // The comparison with true treats a null auto-select flag the same as false.
    if (ServerPrefs.getInstance().isAutoSelect == true) {
        ServerPrefs.getInstance().autoSelect = false
    }
    ServerPrefs.getInstance().userSelectServer = server

    // If the first fragment is not a HomeFragment, the safe cast skips it. An empty fragment list
    // throws here.
    activity.fragments[0]
            .let { it as? HomeFragment }?.setServer(server)
    vm.vpnManager.observeStatus(activity)
    AdsRepository.getInstance().scene = 1
}

/**
 * Started by RewardCallback once the reward for [server] was earned: switches [activity] to it.
 */
class BoostSwitchContinuation(
    private val activity: HomeActivity,
    private val server: CityAndServersVo2,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = boostSwitchPremiumServer(activity, server)
}
