/*
 * Replays the saved premium-server choice to the first fragment the same way onNewIntent does,
 * without refreshing it first. Afterwards it re-observes VPN status and sets the ad scene to 1.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import app.ads.AdsRepository
import app.datasource.CityAndServersVo2TypeToken
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import com.miderex.vpnmaster.home.ui.activity.HomeActivity
import com.miderex.vpnmaster.location.model.CityAndServersVo2

class RewardedHolder(val activity: HomeActivity)

suspend fun RewardedHolder.showRewarded() {
    // hand the saved premium server to the first fragment as if it had been picked
    val intent = Intent()
    val premiumServer = PrefsHolder.getInstance()?.getString("UserSelectPremiumServer", null)
        ?.let { ServerPrefs.getInstance().gson.fromJson<CityAndServersVo2>(it, CityAndServersVo2TypeToken().type) }
    intent.putExtra("city", premiumServer)
    /**
     * The fragment receives this as a RESULT_OK result for request 10086, even when the server
     * extra is null.
     */
    activity.fragments[0].onActivityResult(10086, Activity.RESULT_OK, intent)
    activity.viewModel.vpnManager.observeStatus(activity)
    AdsRepository.getInstance().scene = 1
}
