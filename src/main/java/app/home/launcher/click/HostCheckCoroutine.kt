package app.home.launcher.click

import kotlinx.coroutines.CoroutineScope

internal class HostCheckCoroutine(val host: SecondDismissCallback) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The drawer state is read when launching, not when clicked.
        val inDrawerState = host.listener.holder.adapter.bottomSheet?.isExpanded() ?: false
        host.listener.holder.launchApp(host.tag, inDrawerState)
    }

}
