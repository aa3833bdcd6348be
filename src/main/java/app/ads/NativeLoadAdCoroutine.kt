/*
 * Waits a random 50 to 149 ms, then starts the native ad load.
 */
package app.ads

import com.google.android.gms.ads.AdLoader
import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun nativeLoadAdCoroutine(ad: AdmobNativeAd, adLoader: AdLoader) {
    delay(Random.nextLong(100L) + 50)
    ad.loadAdWithRetry(adLoader)
}
