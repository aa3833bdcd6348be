package app.feedback.ui

import app.slider.InvitationViewModel

suspend fun shareModelCoroutine() {

    // Uses the shared InvitationViewModel.instance rather than any fragment's view model.
    InvitationViewModel.instance.loadInvitationSafely()
}
