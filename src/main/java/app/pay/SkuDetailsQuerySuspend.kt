/*
 * Runs a SKU query through the billing library's suspending querySkuDetails extension. It returns
 * null when no billing client exists.
 */
package app.pay

import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.querySkuDetails

internal suspend fun PayRepository.skuDetailsQuerySuspend(skuQuery: SkuDetailsParams): SkuDetailsResult? {
    val client = billingClient
    return if (client == null) null
    else {
        // A missing type or SKU list throws IllegalArgumentException instead of returning null.
        skuQuery.skuType ?: throw IllegalArgumentException("SKU type must be set")
        skuQuery.skusList ?: throw IllegalArgumentException("SKUs list must be set")
        client.querySkuDetails(skuQuery)
    }
}
