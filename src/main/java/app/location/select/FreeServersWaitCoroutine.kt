/*
 * Fills the free-server list of a ServerListFragment once the view model sends servers.
 * requestServers launches freeServersWaitCoroutine on the main dispatcher. It takes one list from
 * serversChannel and stores it on the fragment. If the view exists, it either diffs the list into
 * the current adapter or builds a FreeServersAdapter and attaches it to rv_select_location.
 * setRewardListener sets fragment.listener, which the adapter constructor receives.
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
import app.location.adapter.FreeServersAdapter
import app.location.adapter.ServerDiffCallback
import com.miderex.vpnmaster.R

suspend fun freeServersWaitCoroutine(fragment: ServerListFragment, viewModel: LocationViewModel) {
    // 1. 等待 ViewModel 发送数据
    val newServers = viewModel.serversChannel.receive()

    fragment.servers = newServers
    // The list and the flag are set before the view check, so a list that arrives before the view
    // exists still stays on the fragment.
    fragment.ready = true

    // 2. 检查视图是否已创建
    if (!fragment.viewCreated) return

    // 3. 如果适配器已存在，更新数据而不是重新创建
    val currentAdapter = fragment.adapter
    if (currentAdapter != null && fragment.servers != null) {
        val newCityList = currentAdapter.buildCityList(fragment.servers!!)
        val oldCityList = currentAdapter.cities
        val diffCallback = ServerDiffCallback(oldCityList, newCityList)
        // oldCityList is the same object as cities, so the diff has to be computed before the
        // clear below.
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // 更新数据
        currentAdapter.cities.clear()
        currentAdapter.cities.addAll(newCityList)

        // 通知适配器数据变化
        diffResult.dispatchUpdatesTo(currentAdapter)
    } else {
        // 4. 第一次创建适配器
        if (fragment.servers != null) {
            fragment.adapter = FreeServersAdapter(
                fragment.servers!!,
                fragment.requireActivity(),
                fragment.childFragmentManager,
                fragment.listener,
                viewModel,
                fragment,
                LegacyCityClickReference(fragment) as (CityAndServersVo2) -> Unit
            )

            // If the view or the RecyclerView is missing, the adapter stays stored on the fragment
            // but is not attached.
            fragment.view?.findViewById<RecyclerView>(R.id.rv_select_location)?.adapter =
                fragment.adapter
        }
    }
}

/** Shows the server list [viewModel] delivers, once it comes. */
fun ServerListFragment.requestServers(viewModel: LocationViewModel): Job =
    GlobalScope.launch(Dispatchers.Main) { freeServersWaitCoroutine(this@requestServers, viewModel) }

/** The listener of the rewarded ads this list offers. */
fun ServerListFragment.setRewardListener(rewardListener: RewardedAdShowListener) {
    listener = rewardListener
}
