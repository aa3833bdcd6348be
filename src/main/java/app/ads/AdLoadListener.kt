package app.ads

import app.analysis.AnalysisRepository
import app.analysis.BuryingPoint
import app.datasource.ServerPrefs
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import kotlin.jvm.internal.Ref
import java.util.Locale

internal class AdLoadListener(
	private val owner: AdmobAdaptiveBanner,
	private val adUnit: String,
	private val loadTimer: Ref.LongRef,
) : AdListener() {
	/**
	 * Called by the Google Mobile Ads SDK when an ad request successfully loads.
	 */
	override fun onAdLoaded() {
		super.onAdLoaded()
		owner.loaded = true
		owner.loading = false
		owner.callbacks.forEach {
			it.onAdShown(owner)
		}
		val key = AdsRepository.instance.defaultAdId
		// Locale.ENGLISH keeps uppercasing independent of the device locale. The counter advances
		// only when the default id's region matches this banner's country.
		if (key.first.uppercase(Locale.ENGLISH) == owner.countryCode) {
			owner.state = key.second.incrementAndGet()
		}
		// Until this line the ref holds the start timestamp. Afterwards it holds the elapsed
		// milliseconds.
		loadTimer.element = System.currentTimeMillis() - loadTimer.element
		AnalysisRepository.getInstance()
			.logRegionStats(owner.adType, loadTimer.element, 2019, owner.countryCode)
	}

	/**
	 * Called by the Google Mobile Ads SDK when an ad request failed to load.
	 */
	override fun onAdFailedToLoad(errorCode: Int) {
		super.onAdFailedToLoad(errorCode)
		owner.loaded = false
		owner.loading = false
		owner.adView = null
		owner.callbacks.forEach {
			// SDK error codes map to load states: internal error gives 5, no fill gives 1,
			// anything else gives 2.
			val state = when (errorCode) {
				AdRequest.ERROR_CODE_INTERNAL_ERROR -> 5
				AdRequest.ERROR_CODE_NO_FILL -> 1
				else -> 2
			}
			it.onLoadStateChanged(state)
			it.onAdLoaded(owner)
		}
		// Same start-to-elapsed conversion as on success, logged with the raw error code.
		loadTimer.element = System.currentTimeMillis() - loadTimer.element
		AnalysisRepository.getInstance().logRegionStats(owner.adType, loadTimer.element, errorCode, owner.countryCode)
	}

	/**
	 * Called when an impression is recorded for an ad.
	 */
	override fun onAdImpression() {
		super.onAdImpression()
	}

	/**
	 * Called when an ad opens an overlay that covers the screen.
	 */
	override fun onAdOpened() {
		super.onAdOpened()
	}

	/**
	 * Called when an ad is clicked.
	 */
	override fun onAdClicked() {
		super.onAdClicked()
	}

	/**
	 * Called when an ad is closed as a result of user interaction.
	 */
	override fun onAdClosed() {
		super.onAdClosed()
	}

	/**
	 * Called when an ad opens an app that is separate from your own app, causing your app to be
	 * backgrounded.
	 */
	override fun onAdLeftApplication() {
		super.onAdLeftApplication()

		// The click total grows on every departure, unlike the once-only event below.
		ServerPrefs.instance.clickCountTotal++
		BuryingPoint.logPair(owner.bannerPosition, owner.adType)
		// the ad unit event is reported only once per owner
		if (owner.reportSent.compareAndSet(false, true)) {
			BuryingPoint.logEvent(adUnit)
		}
	}
}
