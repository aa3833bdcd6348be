/*
 * After a random 50 to 149 ms wait, wraps the state, slot, unit id and ad in a
 * RewardedAdLoadCoroutine and a RewardedAdLoadListener, then starts the load with them. If loadAd
 * throws, it waits three seconds and tries once more, and a second throw is dropped. The listener
 * reports success or failure against the coroutine's fields.
 */
package app.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.coroutines.Continuation
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun loadRewardedAd(
    scope: CoroutineScope,
    state: RewardedAdWrapper,
    slot: Int,
    adUnitId: String,
    rewardedAd: RewardedAd,
) {
    delay(Random.nextLong(100) + 50)
    // The same callback serves both attempts, so either one reports to the same owner.
    val callback = RewardedAdLoadListener(
        RewardedAdLoadCoroutine(state, slot, adUnitId, rewardedAd)
    )
    try {
        rewardedAd.loadAd(AdRequest.Builder().build(), callback)
    } catch (_: Exception) {
        delay(3000)
        try {
            rewardedAd.loadAd(AdRequest.Builder().build(), callback)
        } catch (_: Exception) {
        }
    }
}

/**
 * One load of a rewarded ad for state, as a coroutine body (loadRewardedAd). Its fields are what
 * RewardedAdLoadListener reports against.
 */
class RewardedAdLoadCoroutine(
    @JvmField val state: RewardedAdWrapper,
    @JvmField val slot: Int,
    @JvmField val adUnitId: String,
    @JvmField val rewardedAd: RewardedAd,
    completion: Continuation<Unit>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Invoking the object runs loadRewardedAd again with the same fields.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadRewardedAd(scope, state, slot, adUnitId, rewardedAd)
}
