/*
 * Runs on the main thread a coroutine that reads whether the adapter's bottom sheet is expanded
 * and passes that as the dismiss flag when launching the app named by the holder's tag.
 */
package app.home.launcher.click

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LaunchAppCoroutine(private val holder: TagDismissCallback) {

    /** Launches on the main thread. */
    fun start(): Job = GlobalScope.launch(Dispatchers.Main) { invokeSuspend() }

    suspend fun invokeSuspend() {
        val bottomSheet = holder.listener.rowHolder.outer().bottomSheet
        // A missing bottom sheet counts as collapsed, so dismiss is false.
        val dismiss = bottomSheet != null && bottomSheet.isExpanded()

        holder.listener.rowHolder.launchApp(holder.tag, dismiss)
    }
}
