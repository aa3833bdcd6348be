/*
 * Redeems a promo code through the view model's rewardedRepository and publishes any response to
 * _rewardResult. The coroutine class is a suspend function of a CoroutineScope that runs this
 * redemption for a fixed view model and code.
 */
package app.vpn.home

import com.miderex.vpnmaster.home.HomeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun try2getAcceptedInvitationRewarded(viewModel: HomeViewModel, code: String) {
    val response = viewModel.rewardedRepository.verifyPromoCode(code)
    // A null response leaves the previous reward result unchanged.
    if (response != null) {
        viewModel._rewardResult.value = response
    }
}

/**
 * Redeems an invitation code from a dynamic link for [viewModel]; the result is posted on the main
 * thread.
 */
class InvitationRewardCoroutine(
    private val viewModel: HomeViewModel,
    private val code: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        try2getAcceptedInvitationRewarded(viewModel, code)
    }
}
