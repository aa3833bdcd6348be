/*
 * Waits for the rewarded dialog's single result on the gate channel. A result of 1 sets
 * rewardUnlocked, starts the VPN and launches the app if the connect result is true. A result of 3
 * calls onRewardDialogClosed on the parent HomeFragment.
 */
package app.home.launcher.click

import app.home.coroutine.HomeFragment
import app.vpn.home.VpnManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class PremiumDialogCoroutine(val packageName: String, val gate: Channel<Int>, val parent: InstalledAppClickCoroutine) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // 等待激励弹窗返回结果
        val result = gate.receive()
        // The gate is cancelled after one receive, so it carries only one result; values other
        // than 1 and 3 do nothing.
        gate.cancel()
        when(result) {
            1 ->{
                parent.holder.adapter.viewModel.rewardUnlocked.set(true)

                VpnManager.getInstance().startVpn(parent.holder.itemView.context!!)

                val c2 = parent.holder.adapter.viewModel.connectResults()
                val radio = c2.receive()

                val inDrawerState = parent.holder.adapter.bottomSheet?.isExpanded() ?: false
                if (radio) {
                    parent.holder.launchApp(packageName, inDrawerState)
                }

            }
            3 ->{
                (parent.holder.adapter.fragment?.parentFragment as? HomeFragment)?.onRewardDialogClosed()
            }
        }


    }

}
