/*
 * Handles a tap on an installed-app row. It hands a QuickLaunchTask to BuryingPoint, scrolls the
 * grid to the top and collapses the bottom sheet, then branches on VPN state. When connected, it
 * launches the app at once. When connecting, or when the "vu" preference is positive, it waits on
 * the view model's connect result. Otherwise, a premium city hands off to the rewarded dialog, and
 * a free one starts the VPN and waits.
 */
package app.home.launcher.click

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.ads.CoroutineUtils
import app.analysis.BuryingPoint
import app.analysis.QuickLaunchTask
import app.datasource.ServerPrefs
import app.datasource.PrefsHolder
import app.vpn.home.VpnManager
import app.location.select.RewardedDialogFragment

class InstalledAppClickCoroutine(val holder: LauncherGridAdapter.AppRowHolder,
                                 val position: Int) {
    /** The row the tap came from (the callbacks reach it under this name). */
    val rowHolder: LauncherGridAdapter.AppRowHolder
        get() = holder

    suspend operator fun invoke(scope: CoroutineScope) {
        // Returns quietly when the row has no app list or no entry at this position; the next line
        // reads the same entry again.
        val packName = holder.apps?.get(position)?.packageName ?: return
        val appInfo = holder.apps?.get(position)!!
        val connected = VpnManager.getInstance().isConnected()
        val connecting = VpnManager.getInstance().isConnecting()
        CoroutineUtils.launch(BuryingPoint.INSTANCE, null, null, QuickLaunchTask(appInfo, connected, holder.isFirstPage, null), 3, null)
        holder.adapter.recyclerView.scrollToPosition(0)
        holder.adapter.bottomSheet?.collapse()

        // A shared box, so a dismiss callback built before registration can later read the handle
        // that add returns.
        val dismissHandle = Ref.ObjectRef<Any?>()

        if (connected) {
            // 判断是否打开抽屉
            val inDrawerState = holder.adapter.bottomSheet?.isExpanded() ?: false

            holder.launchApp(packName, inDrawerState)

            return
        }


        val vpnIsOpen = (PrefsHolder.prefs?.getInt("vu", 0) ?: 0) > 0
        if (connecting || vpnIsOpen) {
            // Counts this tap as one waiting on a connect result; the count is reset to 0 once a
            // result is handled.
            holder.adapter.pendingClicks++

            if (connecting) {
                // A connect is already running, so the VPN is not started again; a true result
                // registers a TagDismissCallback instead of launching here.
                val connectResult = holder.adapter.viewModel.connectResults().receive()
                if (connectResult) {
                    val callback = TagDismissCallback(packName, dismissHandle, this)
                    dismissHandle.element = holder.adapter.viewModel.dismissHandlers.add(callback, 1)
                }
            } else {
                VpnManager.getInstance().startVpn(holder.itemView.context!!)
                val c3 = holder.adapter.viewModel.connectResults()
                val radio2 = c3.receive()
                val inDrawerState = holder.adapter.bottomSheet?.isExpanded() ?: false
                if (radio2) {
                    holder.launchApp(packName, inDrawerState)
                }
            }
            // Releases the other waiting taps: with pendingClicks at 3, the tap that got the
            // result offers false twice; a count of 0 or less makes repeat run zero times.
            val nextLaunch = holder.adapter.pendingClicks - 1
            repeat(nextLaunch) {
                holder.adapter.viewModel.connectResults().offer(false)
            }
            holder.adapter.pendingClicks = 0
        } else {
            // 检查当前选择的服务器是否付费
            val city = ServerPrefs.instance.selectedCity()
            if (city?.isPremium == true) {
                val alreadyShow = RewardedDialogFragment.showing?.dialog?.isShowing ?: false
                // A second tap while the rewarded dialog is showing is dropped.
                if (alreadyShow) return

                // A capacity-1 channel for the dialog's result; PremiumDialogCoroutine waits on it
                // on the IO dispatcher, and this path returns without touching pendingClicks.
                val gate = Channel<Int>(1)
                RewardedDialogFragment.Companion(null).obtain(gate, 0).show(holder.adapter.fragment.childFragmentManager, RewardedDialogFragment.TAG)

                GlobalScope.launch(Dispatchers.IO) { PremiumDialogCoroutine(packName, gate, this@InstalledAppClickCoroutine)(this) }
                return
            }
            holder.adapter.pendingClicks++

            VpnManager.getInstance().startVpn(holder.itemView.context!!)
            val c2 = holder.adapter.viewModel.connectResults()
            val radio = c2.receive()
            if (radio) {
                // On a free server, a successful connect registers a SecondDismissCallback rather
                // than launching here.
                val callback = SecondDismissCallback(packName, dismissHandle, this)
                dismissHandle.element = holder.adapter.viewModel.dismissHandlers.add(callback, 1)
            }

            // 为多余的点击补发 false
            val nextLaunch = holder.adapter.pendingClicks - 1
            repeat(nextLaunch) {
                holder.adapter.viewModel.connectResults().offer(false)
            }

            holder.adapter.pendingClicks = 0
        }


    }

}
