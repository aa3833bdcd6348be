package app.vpn.home

import com.miderex.vpnmaster.home.HomeViewModel

internal suspend fun try2getAcceptedInvitationRewarded(viewModel: HomeViewModel, code: String) {
    val response = viewModel.rewardedRepository.verifyPromoCode(code)
    if (response != null) {
        viewModel._rewardResult.value = response
    }
}
