/*
 * Waits on the view model's loadingChannel for a row of the server list. On true it publishes the
 * value to loadingState, then observes it with a RewardedResultObserver until a second value
 * arrives.
 */
package app.location.adapter

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun premiumSelectCoroutine(holder: ServerListAdapter.CityViewHolder): Unit {
    val adapter = holder.adapter
    val viewModel = adapter.viewModel
    val isPremium = viewModel.loadingChannel.receive()
    // False returns at once, and loadingState is left unchanged.
    if (!isPremium) {
        return
    } else {
        viewModel.loadingState.value = isPremium
        val observer = RewardedResultObserver<Boolean>(PremiumSelectCoroutine(holder, null))
        viewModel.loadingState.observe(holder.adapter.lifecycleOwner, observer)

        // The value of this second receive is dropped; it only marks when the observer may be
        // removed.
        viewModel.loadingChannel.receive()
        viewModel.loadingState.removeObserver(observer)
    }
}

/** The premium pick of a row of the server list, as a coroutine block; [owner] is the row. */
class PremiumSelectCoroutine(
    @JvmField val owner: ServerListAdapter.CityViewHolder,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = premiumSelectCoroutine(owner)
}
