/*
 * Gives one entry point to the attribution preferences. The keys and the data flow are read
 * straight through from PreferencesKeys, and each save runs a single-purpose object that writes
 * one value. Because the object is a CoroutineScope with PreferencesKeys' context, work launched
 * here runs on that same context.
 */
package attribution

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

/**
 * The attribution DataStore as the channel fetcher uses it: the stored keys, the preferences
 * flow, and the saves, which run on the attribution dispatcher.
 */
object ChannelDataStore : CoroutineScope {
    val CHANNEL_KEY: Preferences.Key<String>
        get() = PreferencesKeys.channelKey

    val SUB_CHANNEL_KEY: Preferences.Key<String>
        get() = PreferencesKeys.subChannelKey

    val ID_KEY: Preferences.Key<String>
        get() = PreferencesKeys.uuidKey

    val data: Flow<Preferences>
        get() = PreferencesKeys.preferencesFlow

    override val coroutineContext: CoroutineContext
        get() = PreferencesKeys.INSTANCE.coroutineContext

    suspend fun saveChannel(channel: String) {
        SaveInstallChannelCoroutine(channel).invoke()
    }

    suspend fun saveSubChannel(subChannel: String) {
        SaveSubChannelCoroutine(subChannel).invoke()
    }
}
