/*
 * Starts the repository's coroutines on GlobalScope, so no screen's lifecycle cancels them.
 * startLoading runs set-up and then the loop, in that order, in one main-thread coroutine. wakeUp
 * launches one short Default-dispatcher job per call. loadInterstitialAdsUntil polls the
 * interstitial queues and returns false on timeout.
 */
package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The repository's coroutines: set-up and the loading loop, run on the main thread for the
 * repository's whole life.
 */
fun AdsRepository.startLoading(): Job = GlobalScope.launch(Dispatchers.Main) {
    AdsRepositoryInit(this@startLoading).invokeSuspend(this)
    AdsRefreshTask(this@startLoading).invokeSuspend(this)
}

/**
 * Wakes the loading loop after delayMillis, as type.
 */
fun AdsRepository.wakeUp(type: Int, delayMillis: Long): Job = GlobalScope.launch(Dispatchers.Default) {
    wakeupAdsRepository(this, this@wakeUp, delayMillis, type)
}

fun AdsRepository.loadSequentially(timeoutMillis: Long): Job = GlobalScope.launch(Dispatchers.Main) {
    loadInterstitialAdsUntil(timeoutMillis)
}

/**
 * Wakes the loading loop once a second until an interstitial is loaded, timeoutMillis have passed
 * or enabled is cleared (the stop button). True when an interstitial was loaded in time.
 */
suspend fun AdsRepository.loadInterstitialAdsUntil(timeoutMillis: Long): Boolean {
    enabled.set(true)
    // Copies priorityAdIds as it stands now, so a later rotatePriority does not change this run;
    // 203 always comes last, giving for example 11, 19, 12, 203.
    val interstitialTypes = AdsRepository.priorityAdIds.toList() + 203
    // A timeout yields null, which the elvis below turns into false.
    return withTimeoutOrNull(timeoutMillis) {
        while (enabled.get() && isReleaseAdsEnabled()) {
            if (interstitialTypes.any(::hasLoadedAd)) {
                return@withTimeoutOrNull true
            }
            // Only the type first in priority at the start of the call is woken, once a second.
            scheduleLoad(interstitialTypes.first(), 0L)
            delay(1000L)
        }
        false
    } ?: false
}
