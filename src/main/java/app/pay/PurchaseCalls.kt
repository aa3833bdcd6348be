/*
 * Bridges continuation-passing calls to PayRepository's suspend functions. Each call wraps the
 * work in a suspend lambda and starts it on the caller's thread without dispatch. The result is
 * returned directly when the work finishes without suspending; otherwise completion is resumed
 * later.
 */
package app.pay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * Purchase handling started from the hand-written purchase coroutines, which resume with
 * [completion] when the handling has suspended (the result is then COROUTINE_SUSPENDED).
 */

internal fun PayRepository.processPurchase(billingClient: BillingClient, purchase: Purchase, completion: Continuation<Any?>): Any? =
    suspend { processPurchase(billingClient, purchase) }.startCoroutineUninterceptedOrReturn(completion)

internal fun PayRepository.processPurchases(purchases: List<Purchase>, completion: Continuation<Any?>): Any? =
    suspend { processPurchases(purchases) }.startCoroutineUninterceptedOrReturn(completion)
