/*
 * Handles the load result for one RewardedAdLoadCoroutine. On either result, state.loadTime
 * changes from a start timestamp into an elapsed duration, which is logged with the slot and
 * country code. On failure the error code is logged, and retry handling is launched on the main
 * thread. On success the state is marked loaded and not shown, the listeners get onAdShown, and
 * the logged code is 2019.
 */
package app.ads

import app.analysis.AnalysisRepository
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RewardedAdLoadListener(
    val owner: RewardedAdLoadCoroutine,
) : RewardedAdLoadCallback() {
    override fun onRewardedAdFailedToLoad(errorCode: Int) {
        super.onRewardedAdFailedToLoad(errorCode)
        owner.state.loadTime = System.currentTimeMillis() - owner.state.loadTime
        AnalysisRepository.getInstance().logRegionStats(owner.slot, owner.state.loadTime, errorCode,
            owner.state.countryCode)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            retryFailedRewardedAd(this, this@RewardedAdLoadListener, errorCode)
        }
    }

    override fun onRewardedAdLoaded() {
        super.onRewardedAdLoaded()
        owner.state.loaded = true
        owner.state.loading = false
        owner.state.shown.getAndSet(false)
        for (listener in RewardedAdWrapper.copyListeners(owner.state)) {
            listener.onAdShown(owner.state)
        }
        val countLocation = AdsRepository.instance.currentLocationCount
        // The scene counter advances only when the current location's country, upper-cased, equals
        // the state's code, so "de" matches "DE".
        if (countLocation.first.uppercase(Locale.ENGLISH) == owner.state.countryCode) {
            owner.state.scene = countLocation.second.incrementAndGet()
        }
        owner.state.loadTime = System.currentTimeMillis() - owner.state.loadTime
        AnalysisRepository.getInstance().logRegionStats(owner.slot,
            owner.state.loadTime,
            2019,
            owner.state.countryCode)
    }
}
