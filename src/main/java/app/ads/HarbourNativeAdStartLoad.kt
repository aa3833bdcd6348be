/*
 * Waits a random 50 to 149 ms, then starts the loader's ad load.
 */
package app.ads

import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun startLoadHarbourNativeAd(scope: CoroutineScope, loader: NativeAdLoader) {
    delay(Random.nextLong(100) + 50)
    loader.loadAd()
}
