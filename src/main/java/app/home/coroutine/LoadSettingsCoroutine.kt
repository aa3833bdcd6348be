/*
 * Asks the shared invitation view model to load its invitation.
 */
package app.home.coroutine

import app.slider.InvitationViewModel

suspend fun loadSettingsCoroutine() {
    val instance = InvitationViewModel.getInstance()
    instance.loadInvitation()
}
