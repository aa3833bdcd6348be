/*
 * Waits a random 50 to 149 ms, then calls loadAdWithRetry.
 */
package app.ads

import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun AdmobInterstitial.loadInterstitialAfterDelay() {
    delay((Random.nextLong(100) + 50))
    this.loadAdWithRetry()
}
