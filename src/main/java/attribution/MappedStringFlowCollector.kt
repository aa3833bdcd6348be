/*
 * Adapts a string collector to a preferences collector, forwarding the sub-channel key of every
 * snapshot, including repeats of the same value.
 */
package attribution

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Maps each preferences snapshot to its stored sub-channel, or null if none was written. */
class MappedStringFlowCollector(
	private val delegate: FlowCollector<String?>,
) : FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		delegate.emit(value[PreferencesKeys.subChannelKey])
	}
}
