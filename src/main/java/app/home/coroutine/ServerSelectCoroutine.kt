/*
 * Handles the answer to a premium-server prompt: code 1 shows an interstitial ad whose
 * RewardCallback gets the chosen region, code 2 opens the premium screen, and any other code
 * releases the fragment's busy flag.
 */
package app.home.coroutine

import app.ads.AdsRepository
import com.miderex.vpnmaster.location.model.CityAndServersVo2
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.channels.ReceiveChannel

suspend fun serverSelectCoroutine(job: PremiumServerPickJob, channel: ReceiveChannel<Int>, regionRef: ObjectRef<CityAndServersVo2>) {
    val result = channel.receive()
    channel.cancel()

    if (result == 1) {
        val homeFragment = job.owner.fragment
        val region = regionRef.element as CityAndServersVo2

        val finished = BooleanRef()
        // Mutable flag shared by reference with the callback, starting false.
        finished.element = false
        val callback = RewardCallback(homeFragment, finished, region)

        val repo = AdsRepository.getInstance()
        val context = homeFragment.requireActivity()
        repo.showInterstitial(context, callback)

    } else if (result == 2) {
        job.owner.fragment.openPremium()
    } else {
        job.owner.fragment.busy.set(false)
    }
}
