/*
 * Waits a random 50 to 149 ms, then calls the slot's loadAd.
 */
package app.ads

import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun startLoadAdCoroutine(slot: HarbourInterstitial) {
    delay(Random.nextLong(100L) + 50)
    slot.loadAd()
}
