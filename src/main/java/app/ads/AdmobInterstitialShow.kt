/*
 * Runs the continuation's body once, directly on the calling thread, with Unit passed in as the
 * resumed result.
 */
package app.ads

/**
 * Shows the interstitial (AdmobInterstitialShowContinuation) from the coroutine show() launches.
 */
internal fun admobInterstitialShowContinuation(interstitial: AdmobInterstitial) {
    AdmobInterstitialShowContinuation(interstitial, null).invokeSuspend(Unit)
}
