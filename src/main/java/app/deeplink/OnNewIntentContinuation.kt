/*
 * Refreshes the home screen on a new intent and replays the saved premium-server choice. It reads
 * the JSON under "UserSelectPremiumServer" and decodes it with the shared Gson. It then delivers
 * the server to the first fragment as a "city" result, re-observes VPN status and sets the ad
 * scene to 1.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import app.ads.AdsRepository
import app.datasource.CityAndServersVo2TypeToken
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.home.coroutine.HomeFragment
import com.miderex.vpnmaster.home.ui.activity.HomeActivity
import com.miderex.vpnmaster.location.model.CityAndServersVo2

class NewIntentHolder(val activity: HomeActivity)

suspend fun NewIntentHolder.onNewIntent() {
    activity.fragments[0].let { it as? HomeFragment }?.refresh()
    // hand the saved premium server to the first fragment as if it had been picked
    val intent = Intent()
    /**
     * If the prefs holder or the stored string is null, the extra is null.
     */
    val premiumServer = PrefsHolder.getInstance()?.getString("UserSelectPremiumServer", null)
            ?.let { ServerPrefs.getInstance().gson.fromJson<CityAndServersVo2>(it, CityAndServersVo2TypeToken().type) }
    intent.putExtra("city", premiumServer)
    activity.fragments[0].onActivityResult(10086, Activity.RESULT_OK, intent)
    activity.viewModel.vpnManager.observeStatus(activity)
    AdsRepository.getInstance().scene = 1
}
