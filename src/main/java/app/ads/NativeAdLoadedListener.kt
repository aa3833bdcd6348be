/*
 * Handles a successful native load: it stores the ad, tells listeners through onAdShown, clears
 * loading and raises priority for the current region.
 */
package app.ads

import app.analysis.AnalysisRepository
import com.google.android.gms.ads.formats.UnifiedNativeAd
import kotlin.jvm.internal.Ref
import java.util.Locale

/**
 * 原生广告加载成功回调。`startTime` 与 [NativeAdListener] 共享同一个 [Ref.LongRef]，在此写入加载耗时。
 */
internal class NativeAdLoadedListener(
    private val ad: AdmobNativeAd,
    private val startTime: Ref.LongRef,
) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
        ad.nativeAd = unifiedNativeAd
        ad.copyListeners().forEach { it.onAdShown(ad) }
        ad.loaded = true
        ad.loading = false

        // 当前地区计数增长
        AdsRepository.getInstance().currentLocationCount.let { pair ->
            if (pair.first.uppercase(Locale.ENGLISH) == ad.cityCode) {
                // Only when the tracked location matches this ad's region does priority become the
                // incremented shared count; a count of 3 gives priority 4.
                ad.priority = pair.second.incrementAndGet()
            }
        }

        // Turns the stored start into elapsed time: a start at 1000 ms and a load at 1750 ms leave
        // 750.
        startTime.element = System.currentTimeMillis() - startTime.element
        AnalysisRepository.getInstance().logRegionStats(ad.position, startTime.element, 2019, ad.cityCode)
    }
}
