package app.deeplink

suspend fun RewardObserver.subscribe2Model() {
    // Only starts the invitation load. No other state changes here.
    activity.viewModel.invitationViewModel.loadInvitationSafely()
}
