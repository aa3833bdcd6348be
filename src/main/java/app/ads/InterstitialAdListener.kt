/*
 * Relays AdMob interstitial events to an AdmobInterstitial and its AdListener2 subscribers,
 * updating its loading, loaded and priority state and logging clicks and region load timings. On
 * close or load failure, each listener is notified and then removed. The loop runs over a copy, so
 * removal during iteration is allowed.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.miderex.vpnmaster.AppApplication
import app.analysis.AnalysisRepository
import app.analysis.BuryingPoint
import app.datasource.ServerPrefs
import kotlin.jvm.internal.Ref
import java.util.Locale

class InterstitialAdListener(
    private val interstitial: AdmobInterstitial,
    private val startTime: Ref.LongRef
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        ServerPrefs.instance.clickCountTotal = ServerPrefs.instance.clickCountTotal + 1
        // Every click is counted, but the ready flag lets only the first click on this
        // interstitial be logged.
        if (interstitial.ready.compareAndSet(false, true)) {
            BuryingPoint.logAdClicked(interstitial.adUnitId)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        interstitial.copyListeners().forEach {
            it.onDismiss()
            it.onAdLoaded(interstitial)
            interstitial.removeListener(it)
        }
        interstitial.closed.getAndSet(false)
    }

    override fun onAdFailedToLoad(code: Int) {
        super.onAdFailedToLoad(code)
        interstitial.loading = false

        // Maps the SDK error code to a listener status: 0 becomes 5, 3 becomes 1, and anything
        // else becomes 2.
        val status = when (code) {
            0 -> 5
            3 -> 1
            else -> 2
        }
        interstitial.copyListeners().forEach {
            it.onLoadStateChanged(status)
            it.onAdLoaded(interstitial)
            interstitial.removeListener(it)
        }
        // Overwrites the start timestamp with the elapsed milliseconds before logging, e.g. a load
        // started at 1000 and failing at 1800 logs 800.
        startTime.element = System.currentTimeMillis() - startTime.element
        AnalysisRepository.getInstance().logRegionStats(interstitial.position, startTime.element, code, interstitial.cityCode)
    }

    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdLeftApplication() {
        super.onAdLeftApplication()
        BuryingPoint.logAdLeftApplication(interstitial.showPosition, interstitial.position)
        AppApplication.isForeground = true
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        interstitial.copyListeners().forEach {
            it.onAdShown(interstitial)
        }
        val currentLocationCount = AdsRepository.getInstance().currentLocationCount
        // When the current location matches this ad's city code, the ad takes the next value of
        // that location's counter as its priority, e.g. a counter at 2 gives priority 3.
        if (currentLocationCount.first.uppercase(Locale.ENGLISH) == interstitial.cityCode) {
            interstitial.priority = currentLocationCount.second.incrementAndGet()
        }

        interstitial.loading = false
        interstitial.loaded = true

        startTime.element = System.currentTimeMillis() - startTime.element
        AnalysisRepository.getInstance().logRegionStats(interstitial.position, startTime.element, 2019, interstitial.cityCode)
    }
}
