/*
 * Uses a failed load's error code to decide whether to reload the rewarded ad or give up, and
 * updates the shared state to match. It runs under NonCancellable from retryFailedRewardedAd.
 */
package app.ads

import app.datasource.net.NetworkRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun retryRewardedAdLoad(scope: CoroutineScope, parent: RewardedAdFailedRetry) {
    val owner = parent.owner
    // Retry bookkeeping depends on the load error code
    when (parent.errorCode) {
        0, 2 -> {
            delay(2000)
            owner.owner.state.retryCount++
        }
        // Code 1 sets mode to 3, which always leads to the give-up branch below. Code 3 reaches
        // that branch only once mode gets to 2.
        1 -> owner.owner.state.mode = 3
        3 -> owner.owner.state.mode++
    }
    if (owner.owner.state.retryCount > 5) {
        // After more than five retries, the reload waits here until a value arrives on
        // loadChannel.
        owner.owner.state.loadChannel.receive()
    }
    if (owner.owner.state.mode < 2) {
        owner.owner.state.loading = true
        owner.owner.state.loaded = false
        owner.owner.state.loadTime = System.currentTimeMillis()
        owner.owner.state.rewardedAd = owner.owner.state.createRewardedAd(owner.owner.slot, owner.owner.adUnitId)
    } else {
        owner.owner.state.loading = false
        owner.owner.state.loaded = false
        NetworkRepository.getInstance().getRewardedAdFailure().setValue(owner.owner.state.loadFailure)
        for (listener in RewardedAdWrapper.copyListeners(owner.owner.state)) {
            listener.onAdLoaded(owner.owner.state)
            owner.owner.state.removeListener(listener)
        }
    }
}
