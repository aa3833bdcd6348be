package app.feedback.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun enterCodeModelCoroutine(subscriber: RedeemResultObserver<*>) {

    // Waits for loadInvitationSafely on the invitation data of the subscriber fragment's view model.
    subscriber.fragment.viewModel.shareRepository.loadInvitationSafely()
}

/**
 * Started by [RedeemResultObserver] after a successful redeem, on the IO dispatcher.
 */
class RedeemSuccessJob(private val observer: RedeemResultObserver<*>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = enterCodeModelCoroutine(observer)
}
