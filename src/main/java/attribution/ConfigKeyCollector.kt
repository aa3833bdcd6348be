/*
 * Turns each emitted Preferences snapshot into its channelKey value and forwards it to the
 * delegate, sending null when the key is unset.
 */
package attribution

class ConfigKeyCollector(
	private val delegate: kotlinx.coroutines.flow.FlowCollector<String?>,
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
	override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
		delegate.emit(value[PreferencesKeys.channelKey])
	}
}
