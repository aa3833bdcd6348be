/*
 * Waits for one result code from the reward dialog and reacts: 1 sets rewardGranted, pauses 200
 * ms, then calls onRewardGranted; 3 calls onRewardDismissed; other codes do nothing. Then the
 * dialog's result channel and static instance are cleared and the button state is settled on the
 * main thread.
 */
package app.home.coroutine

import app.location.select.RewardedDialogFragment
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.widget.StartView2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.onStartCoroutine(checkable: HomeFragment.Checkable, channel: ReceiveChannel<Int>) {

    val result = channel.receive()
    channel.cancel()

    if (result == 1) {
        checkable.fragment.getViewModel().rewardGranted.set(true)
        delay(200L)
        checkable.fragment.onRewardGranted()
    } else if (result == 3) {
        checkable.fragment.onRewardDismissed()
    }

    RewardedDialogFragment.getInstance()?.setResultChannel(null)
    RewardedDialogFragment.setInstance(null)

    // View work must run on Dispatchers.Main, whatever dispatcher this scope uses.
    launch(Dispatchers.Main) {
        onStartMainCoroutine(checkable)
    }
}

/**
 * On the main thread once the reward dialog is done: unless a connection was started, the connect
 * button leaves its pressed look.
 */
private fun onStartMainCoroutine(checkable: HomeFragment.Checkable) {
    if (checkable.fragment.getViewModel().starting.get()) return
    (checkable.fragment.findCachedView(R.id.start_view) as? StartView2)?.cancelPress()
}
