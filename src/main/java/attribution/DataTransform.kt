/*
 * Lets a preferences flow survive read failures: catchOn installs invoke as the catch handler, so
 * an IOException ends the flow with one empty snapshot, and any other error reaches the collector.
 */
package attribution

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import java.io.IOException
import kotlin.coroutines.Continuation

/**
 * Error handler of the preferences flow: a read error (IOException) gives empty preferences, any
 * other error is rethrown.
 */
class DataTransform(completion: Continuation<Unit>?) : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Preferences>, error: Throwable) {
        if (error is IOException) {
            // Readers then find every key missing, so a uuid lookup yields null instead of
            // failing.
            collector.emit(emptyPreferences())
        } else {
            throw error
        }
    }

    /** upstream.catch(this): Java cannot name the catch operator. */
    fun catchOn(upstream: Flow<Preferences>): Flow<Preferences> = upstream.catch { invoke(this, it) }
}
