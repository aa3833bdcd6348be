package attribution

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the stored id value of each preferences snapshot downstream.
 */
class IdCollector(private val upStream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value must be a Preferences snapshot; any other value throws ClassCastException.
        val prefs = value as Preferences
        // A missing id is sent downstream as null.
        this.upStream.emit(prefs[ChannelDataStore.ID_KEY])
    }
}
