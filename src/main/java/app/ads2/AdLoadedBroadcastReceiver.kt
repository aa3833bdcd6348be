package app.ads2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.location.select.RewardedDialogFragment
import app.location.select.RewardedReadyFragment
import com.miderex.vpnmaster.AppApplication
import com.miderex.vpnmaster.home.ui.activity.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Only the screen in front (the last one resumed) takes the broadcast, and only while the app is in
 * the foreground; the other screens pass it on to the sender's final result. Taken, it is consumed
 * with abortBroadcast, except where a visible rewarded dialog shows the content.
 */
class AdLoadedBroadcastReceiver(private val activity: BaseActivity) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (!AppApplication.isForeground || AppApplication.networkOperator != activity.javaClass.name) return
        if (AppApplication.isForeground) {
            if (activity.javaClass.simpleName == HomeActivity::class.java.simpleName) {
                (activity as HomeActivity).showRewarded(null)
            } else {
                val fragment = RewardedDialogFragment.instance

                // A visible RewardedDialogFragment takes the loaded content itself, so no ready
                // dialog is shown.
                if (fragment != null && fragment.setContentIfVisible()) {
                    return
                }

                // Capacity 1 lets the ready fragment send its answer without waiting for this
                // coroutine to receive it.
                val resultChannel = Channel<Boolean>(1)
                val readyFragment = RewardedReadyFragment.newInstance(resultChannel)
                val manager = activity.supportFragmentManager
                readyFragment.show(manager, RewardedReadyFragment.TAG)
                GlobalScope.launch(Dispatchers.Main.immediate) {
                    val show = resultChannel.receive()

                    if (show) {
                        delay(200)
                        Intent(activity, HomeActivity::class.java).run {
                            // CLEAR_TOP returns to an existing HomeActivity and finishes the
                            // activities above it.
                            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            putExtra("rewardedShown", true)
                            activity.startActivity(this)
                        }
                    }
                    // The static references are cleared once an answer arrives, whichever it is.
                    RewardedReadyFragment.instance?.resultChannel = null
                    RewardedReadyFragment.instance = null
                }
            }
        }

        abortBroadcast()
    }
}
