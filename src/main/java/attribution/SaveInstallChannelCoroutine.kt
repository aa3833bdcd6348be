/*
 * Writes one install channel value to the attribution DataStore, and SaveInstallChannelBlock,
 * given this object, performs the actual edit.
 */
package attribution

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

class SaveInstallChannelCoroutine(@JvmField val value: String) {
	suspend operator fun invoke() {
		// The channel is written within a single DataStore edit transaction.
		PreferencesKeys.dataStore.value.edit(SaveInstallChannelBlock(this, null) as suspend (MutablePreferences) -> Unit)
	}
}
