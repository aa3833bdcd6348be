/*
 * Refreshes the slot, marks it installing, then sends each listener onAdReady.
 */
package app.ads

suspend fun showInterstitialCoroutine(slot: HarbourInterstitial) {
    slot.refreshCache()
    slot.installing.getAndSet(true)
    slot.copyListeners().forEach { it.onAdReady() }
}
