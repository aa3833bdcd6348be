package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/** Billing results the app reports itself, without asking the billing service. */
object BillingResponseCode {

    /** The billing client is not connected. */
    @JvmField
    val SERVICE_DISCONNECTED: BillingResult = BillingResult.newBuilder()
        .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
        .setDebugMessage("Service not connected")
        .build()
}
