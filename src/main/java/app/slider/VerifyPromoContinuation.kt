package app.slider

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Verifies [promoCode] for [viewModel] and posts the result, null included, to its
 * rewardedResult.
 */
class VerifyPromoContinuation(
    private val viewModel: RewardedViewModel,
    private val promoCode: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.rewardedResult.postValue(viewModel.rewardedRepository.verifyPromoCode(promoCode))
    }
}
