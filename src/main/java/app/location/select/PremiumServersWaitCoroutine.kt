/*
 * Fills the server list of a LocationSelectFragment once the view model sends servers.
 * requestServers launches premiumServersWaitCoroutine on the main dispatcher. It takes one list
 * from serversChannel and keeps it on the fragment. Once isListReady holds, it either diffs the
 * list into the existing ServerListAdapter or creates one. The reward listener reaches that
 * constructor through locationState, which setRewardListener sets.
 */
package app.location.select

import app.ads.RewardedAdShowListener
import com.miderex.vpnmaster.location.model.CityAndServersVo2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.location.LocationViewModel
import app.location.adapter.ServerDiffCallback2
import app.location.adapter.ServerListAdapter
import com.miderex.vpnmaster.R

suspend fun premiumServersWaitCoroutine(
    fragment: LocationSelectFragment,
    viewModel: LocationViewModel
) {
    // 等待ViewModel发送服务器数据
    val newServers = viewModel.serversChannel.receive()

    fragment.servers = newServers
    // Set before the readiness check, so a list that arrives before the list is ready stays on the
    // fragment.
    fragment.hasPendingServers = true

    if (!fragment.isListReady) return

    // 如果适配器已存在，更新数据
    val currentAdapter = fragment.adapter
    if (currentAdapter != null && fragment.servers != null) {
        val newServerList = currentAdapter.buildServerList(fragment.servers!!)
        val oldServerList = currentAdapter.items
        val diffCallback = ServerDiffCallback2(oldServerList, newServerList)
        // oldServerList is the adapter's own items list, so the diff has to run before items is
        // cleared.
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // 更新数据
        currentAdapter.items.clear()
        currentAdapter.items.addAll(newServerList)

        // 通知适配器数据变化
        diffResult.dispatchUpdatesTo(currentAdapter)
    } else {
        // 第一次创建适配器
        if (fragment.servers != null) {
            // activity!! and requireView() both throw if the fragment has no activity or view at
            // this point. The adapter also receives the RecyclerView it is then set on.
            val adapter = ServerListAdapter(
                fragment.servers!!,
                fragment.activity!!,
                fragment.childFragmentManager,
                fragment.requireView().findViewById<RecyclerView>(R.id.rv_select_location),
                fragment.locationState,
                viewModel,
                fragment,
                CityClickReferenceLast(fragment) as (CityAndServersVo2) -> Unit
            )

            fragment.adapter = adapter

            fragment.view
                ?.findViewById<RecyclerView>(R.id.rv_select_location)?.adapter = adapter
        }
    }
}

/** Shows the server list [viewModel] delivers, once it comes. */
fun LocationSelectFragment.requestServers(viewModel: LocationViewModel): Job =
    GlobalScope.launch(Dispatchers.Main) { premiumServersWaitCoroutine(this@requestServers, viewModel) }

/** The listener of the rewarded ads this list offers. */
fun LocationSelectFragment.setRewardListener(rewardListener: RewardedAdShowListener) {
    locationState = rewardListener
}
