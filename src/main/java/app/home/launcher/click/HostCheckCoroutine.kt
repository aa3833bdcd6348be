/*
 * Launches the app named by the callback's tag on the main dispatcher, passing whether the row's
 * bottom sheet is expanded (false when there is no sheet).
 */
package app.home.launcher.click

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class HostCheckCoroutine(val host: SecondDismissCallback) {
    /** Launches on the main thread. */
    fun start(): Job = GlobalScope.launch(Dispatchers.Main) { this@HostCheckCoroutine(this) }

    suspend operator fun invoke(scope: CoroutineScope) {
        val inDrawerState = host.listener.holder.adapter.bottomSheet?.isExpanded() ?: false
        host.listener.holder.launchApp(host.tag, inDrawerState)
    }

}
