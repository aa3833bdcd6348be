/*
 * Takes one answer from the rewarded dialog's channel for a free-list row. An answer of 1 opens
 * the city through the adapter's onCityClick; any other value stores the city as JSON under
 * UserSelectPremiumServer. After either branch, the dialog singleton is cleared.
 */
package app.location.adapter

import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.location.select.RewardedDialogFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

suspend fun saveSelectedServerCoroutine(
    holder: FreeServersAdapter.CityViewHolder,
    pingChannel: Channel<Int>
) {
    val ping = pingChannel.receive()
    // Only one answer is read; the channel is cancelled before the 200 ms pause.
    pingChannel.cancel()
    delay(200L)
    if (ping == 1) {
        holder.adapter.onCityClick.invoke(holder.selectedCity)
    } else {
        val city = holder.selectedCity
        PrefsHolder.prefs
            ?.edit()
            ?.putString("UserSelectPremiumServer", ServerPrefs.instance.gson.toJson(city))
            ?.apply()
    }
    // Runs after both branches and clears the result channel before the instance itself.
    RewardedDialogFragment.instance?.resultChannel = null
    RewardedDialogFragment.instance = null
}

/** Waits for the rewarded dialog's answer for a row of the free list, as a coroutine block. */
class SaveSelectedServerCoroutine(
    private val holder: FreeServersAdapter.CityViewHolder,
    private val pingChannel: Channel<Int>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveSelectedServerCoroutine(holder, pingChannel)
}
