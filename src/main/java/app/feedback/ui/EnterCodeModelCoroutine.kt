package app.feedback.ui

suspend fun enterCodeModelCoroutine(subscriber: RedeemResultObserver) {

    // Waits for loadInvitationSafely on the subscriber fragment's view model feedback data.
    subscriber.fragment.viewModel.feedbackData.loadInvitationSafely()
}
