/*
 * Restores subscriptions by reading the billing client's subscription purchase history and
 * checking each purchase token with the server through the repository. The history query runs as a
 * suspended callback. A failed query or an empty history ends the restore early; otherwise the
 * sorted records are checked one at a time. A token's hashCode string is the key shared by
 * handledPurchaseKeys and the preferences, which let later runs skip tokens already seen or marked
 * as expired. Each normal exit sets its result through show(), posts 101 and clears
 * restoreRunning.
 */
package app.pay

import app.billing.BillingCallback
import app.billing.BillingResponseCode
import app.billing.PurchaseQueryResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.miderex.vpnmaster.datasource.db.entity.PayInfoEntity
import java.util.Calendar
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.SortComparator

/**
 * Restores subscriptions from the purchase history.
 *
 * Each purchase token that is not handled yet is verified with the server.
 * Active subscriptions are saved as [PayInfoEntity], and the progress is
 * reported through [PayRepository.errorCodeLiveData].
 */
class QueryHistoryPurchaseFromNetWorkCoroutine(
    private val repository: PayRepository
) : suspend (CoroutineScope) -> Unit {

    /** The restore as a coroutine block. */
    constructor(repository: PayRepository, completion: Continuation<*>?) : this(repository)

    /**
     * Lets an instance be launched directly as a coroutine block; the restore runs in the caller's
     * coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = queryHistoryPurchaseFromNetWork()

    /** Sets a result code on the main thread, so a later postValue cannot overwrite it unseen. */
    private suspend fun show(code: Int) = withContext(Dispatchers.Main) { repository.errorCodeLiveData.value = code }

    suspend fun queryHistoryPurchaseFromNetWork() {
        // Posted at once, so observers get 100 before the history query suspends.
        repository.errorCodeLiveData.postValue(100)

        // Throws if the repository has no billing client, so one must be set before the restore
        // starts.
        val billingClient = repository.billingClient!!

        // Query the purchase history of the subscriptions
        val subsResult = suspendCoroutine<PurchaseQueryResult> { cont ->
            val callback = BillingCallback(cont)
            // When the client is not ready, no query is started, and the callback is handed
            // SERVICE_DISCONNECTED with no purchases.
            if (!billingClient.isReady()) {
                callback.onResult(BillingResponseCode.SERVICE_DISCONNECTED, null)
            } else {
                billingClient.queryPurchaseHistoryAsync("subs", callback)
            }
        }

        // Any non-zero response code ends the restore. 103 is set on the main thread before 101 is
        // posted, and restoreRunning is cleared.
        if (subsResult.billingResult.responseCode != 0) {
            show(103)
            repository.errorCodeLiveData.postValue(101)
            repository.restoreRunning.set(false)
            return
        }

        val records: List<PurchaseHistoryRecord>? = subsResult.purchases
        // A null history and an empty history both end the restore the same way, but report 104.
        if (records.isNullOrEmpty()) {
            show(104)
            repository.errorCodeLiveData.postValue(101)
            repository.restoreRunning.set(false)
            return
        }

        val sorted = records.sortedWith(SortComparator(15))

        // Counts the tokens found active. If it is still 0 after the loop, 105 is shown.
        var newPaySuccess = 0
        for (p in sorted) {
            val token = p.purchaseToken
            if (token.isNullOrEmpty()) continue
            // The key is the token's hashCode as a decimal string, so two tokens with equal hashes
            // share one key, and the second one is skipped.
            val key = token.hashCode().toString()
            if (repository.handledPurchaseKeys.contains(key)) continue

            // Skip if already stored as expired
            val prefsValue = PayPrefs.PrefsHolder.preferences?.getInt(key, 0) ?: 0
            // A missing preference store or an absent key reads as 0, so the token goes on to
            // server verification.
            if (prefsValue == 1) {
                repository.handledPurchaseKeys.add(key)
                continue
            }

            val vipInfo = repository.fetchVipInfo(token)
            // Current epoch milliseconds; the expiry is compared with it directly, so server times
            // are used as epoch milliseconds.
            val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time

            if (vipInfo != null && vipInfo.errno == 0) {
                // A missing start or expiry becomes 0, and an expiry of 0 never counts as active.
                val startLong = vipInfo.startTime?.toLong() ?: 0L
                val expiryLong = vipInfo.expiryTime?.toLong() ?: 0L

                // Example: with now = 1000, an expiry of 2000 saves the subscription as active,
                // while an expiry of 1000 falls through to the expired branch.
                if (expiryLong > 0 && now < expiryLong) {
                    // Active subscription
                    newPaySuccess += 1
                    repository.clearPayInfo()
                    val payInfo = PayInfoEntity(
                        productId = p.sku,
                        months = PayRepository.monthsForSku(p.sku),
                        payState = 1,
                        acknowledgementState = vipInfo.acknowledgementState,
                        autoRenewing = vipInfo.autoRenewing,
                        cancelReason = vipInfo.cancelReason,
                        orderId = p.purchaseTime,
                        purchasesTime = startLong,
                        expiryTime = expiryLong,
                        purchasesToken = p.originalJson,
                    )
                    repository.savePayInfo(payInfo)
                    repository.syncVipState(true)
                    show(102)
                    // Active tokens are not added to handledPurchaseKeys or to the preferences, so
                    // a later run verifies them again.
                    continue
                }

                // Expired: store the key as expired
                val editor = PayPrefs.PrefsHolder.preferences
                // Writes 1 only while the key still reads 0, so an existing stored value is left
                // unchanged.
                if ((editor?.getInt(key, 0) ?: 0) == 0) {
                    editor?.edit()?.putInt(key, 1)?.apply()
                }
                if (!repository.handledPurchaseKeys.contains(key)) {
                    repository.handledPurchaseKeys.add(key)
                }
                continue
            }

            // errno 5: verify the order instead
            if (vipInfo != null && vipInfo.errno == 5) {
                val orderInfo = try {
                    // A null originalJson throws here. That throw, and any other Exception from
                    // verification, is caught and treated as no order info.
                    repository.verifyPurchaseOrder(p.originalJson!!)
                } catch (e: Exception) {
                    null
                }
                // A failed order check, a non-zero errno, a null vipInfo or any other errno leaves
                // the key unrecorded, so the token is checked again on the next run.
                if (orderInfo != null && orderInfo.errno == 0) {
                    val orderStart = orderInfo.startTime?.toLong() ?: 0L
                    val orderExpiry = orderInfo.expiryTime?.toLong() ?: 0L
                    if (orderExpiry > 0 && now < orderExpiry) {
                        newPaySuccess += 1
                        repository.clearPayInfo()
                        val payInfo = PayInfoEntity(
                            productId = p.sku,
                            months = PayRepository.monthsForSku(p.sku),
                            payState = 1,
                            acknowledgementState = vipInfo.acknowledgementState,
                            autoRenewing = vipInfo.autoRenewing,
                            cancelReason = vipInfo.cancelReason,
                            orderId = p.purchaseTime,
                            purchasesTime = orderStart,
                            expiryTime = orderExpiry,
                            purchasesToken = p.originalJson,
                        )
                        repository.savePayInfo(payInfo)
                        repository.syncVipState(true)
                        show(102)
                        continue
                    }
                    // Expired: store the key as expired
                    val editor = PayPrefs.PrefsHolder.preferences
                    if ((editor?.getInt(key, 0) ?: 0) == 0) {
                        editor?.edit()?.putInt(key, 1)?.apply()
                    }
                    if (!repository.handledPurchaseKeys.contains(key)) {
                        repository.handledPurchaseKeys.add(key)
                    }
                }
            }
        }

        // 105 is set only when no token was saved as active; 101 and the flag reset follow in both
        // cases.
        if (newPaySuccess == 0) show(105)
        repository.errorCodeLiveData.postValue(101)
        repository.restoreRunning.set(false)
    }
}
