package app.home.launcher.click

/**
 * Launches the tagged package through the row holder reached from the callback.
 */
class LaunchAppCoroutine(private val holder: TagDismissCallback) {

    suspend fun invokeSuspend() {
        val bottomSheet = holder.listener.rowHolder.outer().bottomSheet
        // Dismiss only while a bottom sheet exists and is expanded.
        val dismiss = bottomSheet != null && bottomSheet.isExpanded()

        holder.listener.rowHolder.launchApp(holder.tag, dismiss)
    }
}
