package attribution

import androidx.datastore.preferences.core.edit

class SaveSubChannelCoroutine(private val subChannel:String){
	suspend operator fun invoke(){
		// The sub-channel is written within a single DataStore edit transaction.
		PreferencesKeys.dataStore.edit(SaveInstallSubChannelBlock(subChannel))
	}
}
