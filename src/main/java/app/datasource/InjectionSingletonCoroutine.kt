/*
 * Builds the shared Retrofit on Dispatchers.IO by running RetrofitInstanceJob's body in
 * GlobalScope and awaiting it. InjectionSingletonCoroutine starts injectionSingletonCoroutine
 * directly on the caller's continuation.
 */
package app.datasource

import app.datasource.net.okhttp.RetrofitInstanceJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import retrofit2.Retrofit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun injectionSingletonCoroutine(): Retrofit {
    return GlobalScope.async(Dispatchers.IO) { RetrofitInstanceJob(null).invokeSuspend(Unit) as Retrofit }.await()
}

/**
 * The coroutine body Singletons runs (runBlocking) for the shared Retrofit: it hands the caller's
 * continuation to injectionSingletonCoroutine.
 */
class InjectionSingletonCoroutine(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Any?>) -> Any? {
    /**
     * This returns the Retrofit if it completes without suspending; otherwise it returns
     * COROUTINE_SUSPENDED and the continuation gets the result later.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        ::injectionSingletonCoroutine.startCoroutineUninterceptedOrReturn(continuation)
}
