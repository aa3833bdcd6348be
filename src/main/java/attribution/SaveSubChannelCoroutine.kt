/*
 * Writes subChannel into the shared preferences DataStore through a SaveInstallSubChannelBlock
 * edit, suspending until that edit completes.
 */
package attribution

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

class SaveSubChannelCoroutine(@JvmField val subChannel:String){
	suspend operator fun invoke(){
		PreferencesKeys.dataStore.value.edit(SaveInstallSubChannelBlock(this, null) as suspend (MutablePreferences) -> Unit)
	}
}
