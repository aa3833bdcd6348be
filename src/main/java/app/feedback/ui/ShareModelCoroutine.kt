package app.feedback.ui

import app.slider.InvitationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun shareModelCoroutine() {

    // Uses the shared InvitationViewModel.instance rather than any fragment's view model.
    InvitationViewModel.getInstance().loadInvitationSafely()
}

/**
 * Started by [ShareRedeemResultObserver] after a successful redeem, on the IO dispatcher.
 */
class ShareRedeemSuccessJob(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = shareModelCoroutine()
}
