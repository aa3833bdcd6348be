/*
 * Shows the startup ad on demand. The ad is shown only when ServerPrefs does not disable ads,
 * release ads are enabled and the repository's shouldLoad flag is set. It is shown synchronously
 * on the main dispatcher, so the outcome is returned to the caller directly.
 */
package com.miderex.vpnmaster.welcome

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.AndroidViewModel
import app.ads.AdItem
import app.ads.AdListenerAdapter
import app.ads.AdsRepository
import app.datasource.ServerPrefs
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@Keep
class WelcomeViewModel(application: Application) : AndroidViewModel(application){

    fun preLoadApps(){}

    fun showStartupAds(listener: AdListenerAdapter? = null):AdItem?{
        val startUpAdsRepo = AdsRepository.instance
        val result = Ref.ObjectRef<AdItem?>()
        result.element = null

        if (!ServerPrefs.instance.adsDisabled && startUpAdsRepo.isReleaseAdsEnabled() && startUpAdsRepo.shouldLoad.get()) {
            // the ad is shown synchronously so the result is known below
            runBlocking(Dispatchers.Main.immediate) {
                result.element = startUpAdsRepo.showStartupAd(listener)
            }
        }

        // A null result means no ad was shown, whether skipped or returned as null, so onDismiss
        // lets the caller's flow continue anyway.
        if (result.element == null && listener != null) {
            listener.onDismiss()
        }

        return result.element
    }


}
