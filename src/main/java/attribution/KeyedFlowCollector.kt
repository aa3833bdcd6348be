/*
 * Adapts a string collector to a preferences collector, forwarding the uuid key of every snapshot
 * in order.
 */
package attribution

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Maps each preferences snapshot to its stored uuid, or null if none was written. */
class KeyedFlowCollector(
	private val delegate: FlowCollector<String?>,
) : FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		delegate.emit(value[PreferencesKeys.uuidKey])
	}
}
