package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun retryFailedRewardedAd(
    scope: CoroutineScope,
    owner: RewardedAdLoadListener,
    errorCode: Int,
) {
    // NonCancellable lets the retry bookkeeping finish even if the caller's scope is cancelled.
    withContext(NonCancellable) {
        retryRewardedAdLoad(scope, RewardedAdFailedRetry(owner, errorCode))
    }
}

/**
 * A failed rewarded load waiting for its retry: the load's listener and the SDK error code.
 */
class RewardedAdFailedRetry(val owner: RewardedAdLoadListener, val errorCode: Int)
