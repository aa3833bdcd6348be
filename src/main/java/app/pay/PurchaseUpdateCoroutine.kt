/*
 * Runs one purchase through the repository's processPurchase as a hand-built suspendable state
 * machine that is started by invoke with a CoroutineScope. invoke calls create to get a fresh
 * instance holding the scope, then drives invokeSuspend. The label field records whether the call
 * is starting or is being resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pay

import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class PurchaseUpdateCoroutine(
    private val repository: PayRepository,
    private val purchase: Purchase,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    private lateinit var scope: CoroutineScope
    private var savedScope: CoroutineScope? = null
    private var label = 0

    /**
     * With label 0, processing starts. If processPurchase returns the suspension marker, that
     * marker is passed back, and a later resume re-enters here with label 1, which only rethrows
     * any failure and ends with Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                result.throwOnFailure()

                val scope = this.scope
                val billingClient = repository.billingClient!!

                savedScope = scope
                // Label is set before the call, so a resume that arrives while processPurchase is
                // suspended lands in the finishing branch.
                label = 1

                return if (repository.processPurchase(
                        billingClient,
                        purchase,
                        this
                    ) == coroutineSuspended) {
                    coroutineSuspended
                } else {
                    Unit
                }
            }

            // resumed after processPurchase suspended
            1 -> {
                val savedScope = this.savedScope

                result.throwOnFailure()

                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * Each run gets its own instance, so label starts at 0 and scope is set before invokeSuspend
     * reads it. The value must be a CoroutineScope or the cast throws.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = PurchaseUpdateCoroutine(repository, purchase, completion as Continuation<Any?>)
        instance.scope = value as CoroutineScope
        return instance as Continuation<Unit>
    }

    override operator fun invoke(scope: Any?, completion: Any?): Any? {
        val continuation = completion as Continuation<*>
        val instance = create(scope, continuation) as PurchaseUpdateCoroutine
        return instance.invokeSuspend(Result.success(Unit))
    }
}
