/*
 * Queries the billing client for subscription purchases and hands any it finds to the repository,
 * as a suspendable state machine started by invoke with a CoroutineScope. invoke builds a fresh
 * instance through create and runs invokeSuspend, which uses label to tell the first entry from a
 * resume after processPurchases suspends. Every path that completes normally ends by setting the
 * repository's skuQueryRunning flag to false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pay

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import com.android.billingclient.api.Purchase

internal class QueryPurchaseCoroutine(
    private val repository: PayRepository,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    private lateinit var scope: CoroutineScope
    private var savedScope: CoroutineScope? = null
    private var queryResult: Purchase.PurchasesResult? = null
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                result.throwOnFailure()
                val scope = this.scope
                val billingClient = repository.billingClient!!

                val queryResult = billingClient.queryPurchases("subs")

                // Only response code 0 is acted on. Any other code skips both processing and
                // syncVipState and goes straight to clearing the flag.
                if (queryResult.billingResult.responseCode == 0) {
                    if (queryResult.purchasesList != null) {
                        if (queryResult.purchasesList!!.size > 0) {
                            val purchases = queryResult.purchasesList!!

                            savedScope = scope
                            this.queryResult = queryResult
                            label = 1

                            // When processPurchases suspends, the flag stays set until the resume
                            // at label 1 falls through to the end. Otherwise the code falls
                            // through at once.
                            if (repository.processPurchases(purchases, this) ==
                                coroutineSuspended
                            ) {
                                return coroutineSuspended
                            }
                        } else {
                            // An empty purchase list is treated the same as a null one: there is
                            // no active subscription, so the VIP state is synced to false.
                            repository.syncVipState(false)
                        }
                    } else {
                        repository.syncVipState(false)
                    }
                }
            }

            // resumed after processPurchases suspended
            1 -> {
                val queryResult = this.queryResult
                val savedScope = this.savedScope

                result.throwOnFailure()
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        repository.skuQueryRunning.set(false)
        return Unit
    }

    /**
     * The new instance is bound to completion and stores the scope argument, so a run started
     * through invoke never reuses this instance's label or saved fields.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = QueryPurchaseCoroutine(repository, completion as Continuation<Any?>)
        instance.scope = value as CoroutineScope

        return instance as Continuation<Unit>
    }

    override operator fun invoke(scope: Any?, completion: Any?): Any? {
        val continuation = completion as Continuation<*>
        val instance = create(scope, continuation) as QueryPurchaseCoroutine
        return instance.invokeSuspend(Result.success(Unit))
    }
}
