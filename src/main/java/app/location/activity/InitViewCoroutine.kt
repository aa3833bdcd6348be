package app.location.activity

import com.miderex.vpnmaster.location.ui.activity.LocationActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * Content is shown only after a random 1000–1999 ms wait and once stateSaved reads false.
 */
suspend fun initViewCoroutine(activity: LocationActivity) {
    LocationActivity.bindViewModel(activity)

    LocationActivity.showLoadingFragment(activity)

    // 睡 1000-1999 毫秒
    val sleepMillis = 1000L + Random.nextInt(1000)
    delay(sleepMillis)

    // 如果 stateSaved 为 true，每隔 300 毫秒检查一次
    while (activity.stateSaved) {
        delay(300L)
    }

    activity.showContent()
}

/** A refresh of the location screen, as a coroutine block. */
class InitViewCoroutine(
    private val listener: RefreshClickListener,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = initViewCoroutine(listener.activity)
}
