package attribution

import androidx.datastore.preferences.core.edit

class SetInstallReferrerCoroutine(private val installReferrer: String){
	suspend operator fun invoke(){
		// The rebuilt referrer string is written within a single DataStore edit transaction.
		PreferencesKeys.dataStore.edit(SetInstallReferrerBlock(installReferrer))
	}
}
