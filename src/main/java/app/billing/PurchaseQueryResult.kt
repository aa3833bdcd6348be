package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord

/** The answer of a purchase-history query: the billing result and the records it returned. */
data class PurchaseQueryResult(
    val billingResult: BillingResult,
    val purchases: List<PurchaseHistoryRecord>?
)
