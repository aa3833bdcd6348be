package app.location

import app.ads.AdsRepository
import app.datasource.notification.RewardedReadyNotification
import com.miderex.vpnmaster.AppApplication
import com.miderex.vpnmaster.home.HomeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits, while the rewarded dialog shows, for a rewarded ad to be loaded (30 s at most) and then
 * tells the home screen, or, when the app is in the background by then, posts the ready
 * notification; [state] is marked loading meanwhile.
 */
class RewardNotifyTask(
    private val state: LazyState,
    private val viewModel: HomeViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        state.isLoaded = true
        try {
            val loaded = withTimeoutOrNull(WAIT_MILLIS) {
                while (!AdsRepository.getInstance().hasLoadedFullScreen()) delay(POLL_MILLIS)
                true
            } ?: false
            if (loaded) {
                viewModel.rewardedLoaded.postValue(true)
                if (!AppApplication.isForeground) RewardedReadyNotification.post(viewModel.getApplication())
            }
        } finally {
            state.isLoaded = false
        }
    }

    private companion object {
        const val WAIT_MILLIS = 30_000L
        const val POLL_MILLIS = 500L
    }
}
