package app.pay.fragment.vip

import app.slider.InvitationViewModel

/**
 * Thin suspend wrapper with no state that delegates to InvitationViewModel.
 */
class VipInfo7DayCoroutine() {

    suspend fun run() {
        InvitationViewModel.getInstance()
            .loadInvitationSafely()
    }
}
