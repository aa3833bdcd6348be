/*
 * The getter reads BuryingPoint's context on every access, so it always follows what that scope
 * currently holds.
 */
package app.analysis

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** The scope analytics work is launched in from Kotlin: the same context BuryingPoint uses. */
object AnalysisScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = BuryingPoint.INSTANCE.coroutineContext
}
