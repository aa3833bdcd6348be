/*
 * Bridges the listener-style purchase-history query to a suspending caller. The caller hands in
 * its continuation, the billing client calls onPurchaseHistoryResponse, and the result and record
 * list come back wrapped in a PurchaseQueryResult.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes a waiting purchase-history query once, with the first result it is given.
 */
class BillingCallback(
    private val continuation: Continuation<PurchaseQueryResult>
) : PurchaseHistoryResponseListener {

    private val resumed = AtomicBoolean(false)

    fun onResult(billingResult: BillingResult, records: List<PurchaseHistoryRecord>?) {
        // compareAndSet lets exactly one call through, even from two threads, because a
        // continuation may be resumed only once.
        if (resumed.compareAndSet(false, true)) {
            continuation.resume(PurchaseQueryResult(billingResult, records))
        }
    }

    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        purchaseHistoryRecordList: List<PurchaseHistoryRecord>?
    ) = onResult(billingResult, purchaseHistoryRecordList)
}
