/*
 * Waits a random 50 to 149 ms, then loads the banner with one retry.
 */
package app.ads

import com.google.android.gms.ads.AdView
import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun AdmobAdaptiveBanner.loadAdaptiveBannerAfterDelay(view: AdView?) {
    delay((Random.nextLong(100) + 50))
    this.loadAdWithRetry(view)
}
