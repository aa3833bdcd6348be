/*
 * Both functions return the same ServerPrefs.INSTANCE.scope, so work sent through either one lands
 * on the same thread as ServerPrefs' own work.
 */
package app.datasource.thread

import app.datasource.ServerPrefs
import kotlinx.coroutines.CoroutineDispatcher

/** The background dispatcher for work off the main thread: the single thread of ServerPrefs. */
object DispatcherProvider {
    @JvmStatic
    fun getDispatcher(): CoroutineDispatcher = ServerPrefs.INSTANCE.scope

    @JvmStatic
    fun backgroundContext(): CoroutineDispatcher = getDispatcher()
}
