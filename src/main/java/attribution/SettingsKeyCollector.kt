/*
 * Forwards each Preferences snapshot's channelKey value, or null when unset, to the delegate,
 * behaving the same as ConfigKeyCollector.
 */
package attribution

class SettingsKeyCollector(
	private val delegate: kotlinx.coroutines.flow.FlowCollector<String?>,
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
	override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
		delegate.emit(value[PreferencesKeys.channelKey])
	}
}
