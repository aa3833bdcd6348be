/*
 * Redeems promo codes and fetches reward records for this device through a promo API, retrying
 * each request up to three times within a ten-second budget. Every request carries a device token
 * built from hardware and build properties. The token is serialized to JSON, XOR-masked and
 * Base64-encoded, then cached on the repository so it is built once per instance. Redeeming also
 * sends the purchase token from the pay repository. A lazily created shared instance wraps the
 * PromoApi obtained from Singletons.
 */
package app.slider

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import app.ads.CoroutineUtils
import app.datasource.ServerPrefs
import app.datasource.Singletons
import app.datasource.net.okhttp.DeviceInfo
import app.location.LocationRepository
import app.pay.PayRepository
import app.remote.api.PromoApi
import app.vpn.home.ConnectionRepository
import com.miderex.vpnmaster.activities.model.RewardedRecord
import com.miderex.vpnmaster.activities.model.RewardedResult
import java.net.UnknownHostException
import java.nio.charset.Charset
import kotlinx.coroutines.withTimeout

class RedeemRewardedRepository(val api: PromoApi) {
    /**
     * Holds the encoded device token after the first successful encodeDeviceInfo call; an empty
     * value counts as not cached.
     */
    private var cachedToken: String? = null

    suspend fun apiVerifyPromoCode(code: String): RewardedResult? {
        var lastError: Exception? = null
        var result: RewardedResult? = null
        val startTime = System.currentTimeMillis()

        // Attempt 1 runs without delay. After an UnknownHostException, attempt 2 waits 2000 ms and
        // attempt 3 waits 3000 ms; after any other exception each wait is 1000 ms.
        for (attempt in 1..3) {
            val now = System.currentTimeMillis()
            // The ten-second budget is checked only before each attempt. A single attempt that
            // runs into its own 10000 ms timeout therefore ends the loop.
            if (now > startTime + 10000) break

            if (lastError is UnknownHostException) {
                CoroutineUtils.delay(1000L * attempt)
            } else if (lastError is Exception) {
                CoroutineUtils.delay(1000L)
            }

            try {
                // A timeout throws TimeoutCancellationException, which is an Exception, so the
                // catch below records it as lastError and the loop retries.
                result = withTimeout(10000L) {
                    val encodedDevice = encodeDeviceInfo(this@RedeemRewardedRepository)
                    val purchaseToken = PayRepository.getInstance().resolvePurchaseToken()
                    api.verifyPromo(encodedDevice, code, purchaseToken)
                }
                // A null response raises no exception, so lastError keeps its earlier value and
                // the next attempt waits according to the previous failure, if any.
                if (result != null) return result
            } catch (e: Exception) {
                lastError = e
                val tag = ConnectionRepository.tag
            }
        }
        // Reached only when no attempt returned a non-null result, so the value is always null
        // here.
        return result
    }

    /**
     * Runs the same retry and timeout schedule as apiVerifyPromoCode, but sends only the device
     * token.
     */
    suspend fun apiGetRewards(): RewardedRecord? {
        var lastError: Exception? = null
        var result: RewardedRecord? = null
        val startTime = System.currentTimeMillis()

        for (attempt in 1..3) {
            val now = System.currentTimeMillis()
            if (now > startTime + 10000) break

            if (lastError is UnknownHostException) {
                CoroutineUtils.delay(1000L * attempt)
            } else if (lastError is Exception) {
                CoroutineUtils.delay(1000L)
            }

            try {
                result = withTimeout(10000L) {
                    val encodedDevice = encodeDeviceInfo(this@RedeemRewardedRepository)
                    api.fetchRewards(encodedDevice)
                }
                if (result != null) return result
            } catch (e: Exception) {
                lastError = e
                val tag = ConnectionRepository.tag
            }
        }
        return result
    }

    /**
     * The latest reward records of this device, or null when every attempt failed.
     */
    suspend fun fetchRewardedRecord(): RewardedRecord? = apiGetRewards()

    /**
     * Redeems [code] for this device, or null when every attempt failed.
     */
    suspend fun verifyPromoCode(code: String): RewardedResult? = apiVerifyPromoCode(code)

    companion object {
        private val TAG = RedeemRewardedRepository::class.java.simpleName

        @JvmField
        var instance: RedeemRewardedRepository? = null

        // Double-checked lazy creation: the second null check inside the lock keeps two racing
        // callers from each building a repository.
        fun getInstance(): RedeemRewardedRepository {
            if (instance == null) {
                synchronized(LocationRepository::class.java) {
                    if (instance == null) {
                        val api = Singletons.get(PromoApi::class.java)
                        instance = RedeemRewardedRepository(api)
                    }
                }
            }
            return instance!!
        }

        fun encodeDeviceInfo(repo: RedeemRewardedRepository): String {
            // Returns the cached token on later calls, so changes to device properties after the
            // first call are not picked up.
            if (!TextUtils.isEmpty(repo.cachedToken)) {
                return repo.cachedToken!!
            }

            val systemProps = mapOf(
                "aid" to DeviceInfo.INSTANCE.getAndroidId(),
                "rh" to Build.HARDWARE,
                "rbf" to DeviceInfo.INSTANCE.getSystemProperty("ro.build.flavor"),
                "rpm" to Build.MODEL,
                "rpmf" to Build.MANUFACTURER,
                "rpb" to Build.BOARD,
                "rbp" to DeviceInfo.INSTANCE.getBoardPlatform(),
                "gvb" to DeviceInfo.INSTANCE.getSystemProperty("gsm.version.baseband")
            )
            val json = ServerPrefs.gson.toJson(systemProps, HashMapTypeToken().type)
            // XOR-mask the JSON, then encode it as URL-safe Base64 without padding
            val jsonBytes = json.toByteArray(Charsets.UTF_8)
            // Each UTF-8 byte is XORed with the same single-byte constant, so applying the same
            // XOR again restores the JSON.
            val xorBytes = jsonBytes.map { (it.toInt() xor 0x4C).toByte() }.toByteArray()
            val base64 = Base64.encode(xorBytes, 10)
            // Removing "=" strips the Base64 padding, so the length of the returned string need
            // not be a multiple of four.
            val result = String(base64, Charset.forName("utf-8")).replace("=", "")

            repo.cachedToken = result
            return result
        }
    }
}
