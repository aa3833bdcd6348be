package app.home.coroutine

import app.ads.AdsRepository
import kotlinx.coroutines.delay

/**
 * Waits 300 ms, then publishes the ad state once. It does not keep watching for later loads.
 */
suspend fun subscribeToModelCoroutine(parent: ConnectedStateObserver<*>) {
    delay(300L)

    val viewModel = parent.fragment.getViewModel()

    val updateAdVisibility = {
        val repository = AdsRepository.getInstance()
        // True as soon as one of the given ad slots holds a loaded ad; slots are checked in order
        fun checkLoadedAd(vararg adIds: Int): Boolean {
            for (id in adIds) {
                val queueData = repository.adQueues[id]
                val ads = queueData?.second
                // Slots with no queue entry are skipped; the search goes on with the next id.
                val loadedAds = ads?.filter { it.isLoaded() } ?: continue
                if (repository.nonEmptyOrNull(loadedAds) != null) return true
            }
            return false
        }

        val hasAd = checkLoadedAd(11, 19, 12, 13, 14, 17, 203)
        viewModel.hasLoadedAd.postValue(hasAd)
    }

    updateAdVisibility()
}
