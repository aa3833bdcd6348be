/*
 * Loads invitation data through the shared invitation view model instance.
 */
package app.home.coroutine

import app.slider.InvitationViewModel

suspend fun homeViewCreatedCoroutine() {
    val viewModel: InvitationViewModel = InvitationViewModel.getInstance()
    viewModel.loadInvitationSafely()
}
