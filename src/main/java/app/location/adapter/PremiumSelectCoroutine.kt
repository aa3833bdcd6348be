package app.location.adapter

suspend fun premiumSelectCoroutine(holder: ServerListAdapter.CityViewHolder): Unit {
    val adapter = holder.adapter
    val viewModel = adapter.viewModel
    val isPremium = viewModel.loadingChannel.receive()
    // A false first value ends here; no observer is ever registered.
    if (!isPremium) {
        return
    } else {
        viewModel.loadingState.value = isPremium
        val observer = RewardedResultObserver(holder)
        viewModel.loadingState.observe(holder.adapter.lifecycleOwner, observer)

        // The value is ignored; this second receive only decides when the observer is removed.
        viewModel.loadingChannel.receive()
        viewModel.loadingState.removeObserver(observer)
    }
}
