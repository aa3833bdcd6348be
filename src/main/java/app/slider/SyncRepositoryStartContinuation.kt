package app.slider

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started by InvitationViewModel.loadInvitation once an invitation was published: keeps the
 * invitation refreshed through startAutoRefresh.
 */
class SyncRepositoryContinuation(completion: Continuation<*>?, private val viewModel: InvitationViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.startAutoRefresh()
}

/**
 * The same for InvitationViewModel.loadInvitationSafely.
 */
class SyncRepositorySafeContinuation(completion: Continuation<*>?, private val viewModel: InvitationViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.startAutoRefresh()
}
