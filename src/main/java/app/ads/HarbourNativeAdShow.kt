/*
 * Refreshes the loader's cache, marks it in use, then tells every listener an ad is ready.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope

internal suspend fun showHarbourNativeAd(scope: CoroutineScope, repository: NativeAdLoader) {
    repository.refreshCache()
    repository.inUse.getAndSet(true)
    repository.getListeners().forEach { it.onAdReady() }
}
