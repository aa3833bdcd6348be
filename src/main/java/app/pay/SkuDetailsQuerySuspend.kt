package app.pay

import android.text.TextUtils
import android.util.Log
import kotlin.coroutines.suspendCoroutine
import z1.a.a.a.d0
import z1.a.a.a.e
import z1.a.a.a.e0
import com.android.billingclient.api.SkuDetailsParams
import z1.a.a.a.o
import z1.a.a.a.y
import z1.d.b.d.g.g.b

/**
 * Returns null without a billing client; otherwise suspends until the listener resumes it.
 */
internal suspend fun PayRepository.skuDetailsQuerySuspend(skuQuery: SkuDetailsParams): o? {
    val client = billingClient
    return if (client == null) null
    else {
        // A missing type or SKU list throws before suspending.
        val skuType = skuQuery.a ?: throw IllegalArgumentException("SKU type must be set")
        val skusList = skuQuery.b ?: throw IllegalArgumentException("SKUs list must be set")
        suspendCoroutine { continuation ->
            val listener = e(continuation)
            // Each branch that does not start the query reports to the listener, so the caller
            // still gets a result.
            if (!client.b()) {
                listener.a(y.l, null)
            } else if (TextUtils.isEmpty(skuType)) {
                b.a
                Log.isLoggable("BillingClient", 5)
                listener.a(y.f, null)
            } else if (client.e(
                    d0(
                        client,
                        skuType,
                        skusList,
                        null,
                        listener
                    ), 30000L, e0(listener)
                ) == null
            ) {
                // A null from client.e with its 30000 ms timeout means the query was not started.
                listener.a(client.h(), null)
            }
        }
    }
}
