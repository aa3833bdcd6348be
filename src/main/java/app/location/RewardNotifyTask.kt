/*
 * Sets the state flag, then polls the ads repository until a full-screen ad is loaded or the wait
 * ends. Only on success does it send the ordered broadcast, whose final receiver decides on the
 * notification. The flag is cleared in finally, so a timeout, an exception or cancellation of the
 * scope never leaves it set.
 */
package app.location

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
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
 * announces it with the ordered broadcast `android.harbour.ADLOADED_CHANGE`: the screen in front
 * takes it (AdLoadedBroadcastReceiver); none does while the app is in the background, and then the
 * broadcast's final result (which comes either way) posts the ready notification. [state] is
 * marked loading meanwhile.
 */
class RewardNotifyTask(
    private val state: LazyState,
    private val viewModel: HomeViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        state.isLoaded = true
        try {
            // withTimeoutOrNull turns the 30 s limit into null and so into false. Checks come
            // every 500 ms, so a ready ad may be seen up to half a second late.
            val loaded = withTimeoutOrNull(WAIT_MILLIS) {
                while (!AdsRepository.getInstance().hasLoadedFullScreen()) delay(POLL_MILLIS)
                true
            } ?: false
            if (loaded) viewModel.getApplication<Application>().sendOrderedBroadcast(
                Intent("android.harbour.ADLOADED_CHANGE"), null, object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // The result receiver runs after the ordered broadcast has passed through
                        // every receiver, so it always runs; it posts only while the app is not in
                        // the foreground.
                        if (!AppApplication.isForeground) RewardedReadyNotification.post(context)
                    }
                }, null, Activity.RESULT_OK, null, null
            )
        } finally {
            state.isLoaded = false
        }
    }

    private companion object {
        const val WAIT_MILLIS = 30_000L
        const val POLL_MILLIS = 500L
    }
}
