/*
 * Reloads invitation data after a reward. Subscribe2ModelContinuation's invoke ignores its scope
 * and asks the observer activity's invitation view model to load.
 */
package app.deeplink

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun RewardObserver<*>.subscribe2Model() {
    activity.viewModel.invitationViewModel.loadInvitationSafely()
}

/**
 * Started by [RewardObserver] after a reward was granted.
 */
class Subscribe2ModelContinuation(private val observer: RewardObserver<*>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = observer.subscribe2Model()
}
