package app.location.adapter

import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.location.select.RewardedDialogFragment
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

suspend fun saveSelectedServerCoroutine(
    holder: FreeServersAdapter.CityViewHolder,
    pingChannel: Channel<Int>
) {
    val ping = pingChannel.receive()
    // Only the first ping is used; cancelling the channel drops any later values.
    pingChannel.cancel()
    delay(200L)
    if (ping == 1) {
        holder.adapter.cityClickListener.onCityClick(holder.selectedCity)
    } else {
        val city = holder.selectedCity
        // When prefs is null, the chosen city is not stored.
        PrefsHolder.prefs
            ?.edit()
            ?.putString("UserSelectPremiumServer", ServerPrefs.instance.gson.toJson(city))
            ?.apply()
    }
    // Both branches end here, so the dialog singleton is always reset.
    RewardedDialogFragment.instance?.resultChannel = null
    RewardedDialogFragment.instance = null
}
