/*
 * Shows the back-home interstitial as a suspend body: it claims the activity's flag, waits for the
 * next resume event, shows a loading screen, then fetches ad 5 with an AdDismissListener that
 * holds a reference to the fetched item.
 */
package app.ads2

import app.ads.AdItem
import app.ads.AdsRepository
import app.home.coroutine.LoadingFragment3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The return-to-app interstitial, as the coroutine ForegroundAdObserver launches.
 */
class OnCreateAdCoroutine(@JvmField val owner: ForegroundAdObserver<*>, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
  private val activity get() = owner.activity

  override suspend fun invoke(scope: CoroutineScope) {
    val activity = activity

    // compareAndSet lets only one run go ahead until the flag is set back to true.
    if (!activity.canShowBackHomeInterstitial.compareAndSet(true, false)) return
    // clear old event
    activity.onResumeChannel.poll()

    val resumed = activity.onResumeChannel.receive()
    // show interstitial loading
    if (!activity.afterSavedInstanceState || resumed) {
        LoadingFragment3().apply {
            durationMillis = 1500
            show(activity.supportFragmentManager, "LoadingFragment3")
        }
    }

    // This ends 50 ms before the 1500 ms loading screen does.
    delay(1450)

    // load interstitial
    if (!activity.afterSavedInstanceState && AdsRepository.instance != null) {
        val adRequest = Ref.ObjectRef<AdItem?>()
        val onAdDismissedFullScreenContent = AdDismissListener(this, adRequest)
        adRequest.element =
            AdsRepository.getInstance().fetchAd(5, onAdDismissedFullScreenContent)

    } else {
        // Nothing is fetched, so the flag is released here for a later run.
        activity.canShowBackHomeInterstitial.set(true)
    }
}
}
