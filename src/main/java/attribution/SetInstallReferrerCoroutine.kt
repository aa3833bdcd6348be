/*
 * Writes installReferrer into the shared preferences DataStore through a SetInstallReferrerBlock
 * edit, suspending until that edit completes.
 */
package attribution

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

class SetInstallReferrerCoroutine(@JvmField val installReferrer: String){
	suspend operator fun invoke(){
		PreferencesKeys.dataStore.value.edit(SetInstallReferrerBlock(this, null) as suspend (MutablePreferences) -> Unit)
	}
}
