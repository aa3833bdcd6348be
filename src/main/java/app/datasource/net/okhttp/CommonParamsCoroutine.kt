/*
 * For requests whose path ends in /attr, /adclk or /addsp, fills an empty "f" param with the
 * first-install channel and sets the interceptor's active flag. In every case it then runs
 * EncodeParamsCoroutine on the prefs scope and returns its result.
 */
package app.datasource.net.okhttp

import android.text.TextUtils
import app.datasource.ServerPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.Request
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

internal class CommonParamsCoroutine(
    private val paramsInterceptor: ParamsInterceptor,
    private val requestHolder: Ref.ObjectRef<Request>, completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val original = requestHolder.element
        // encodedPath leaves out host and query, so only the path suffix is matched below; a
        // missing "f" key gives null rather than "", so the fill is skipped.
        val url = original.url.encodedPath

        // Fill in the "f" parameter for endpoints that need it
        if (paramsInterceptor.params["f"] == "" &&
            (url.endsWith("/attr") || url.endsWith("/adclk") || url.endsWith("/addsp"))) {

            val channel = ServerPrefs.getInstance().fetchFirstInstallChannel()

            // Only add "f" if channel is available
            if (!TextUtils.isEmpty(channel)) {
                // The !! relies on the isEmpty check above, which also rejects null.
                paramsInterceptor.params["f"] = channel!!
                paramsInterceptor.active.set(true)
            }
        }

        return encodeMissingParams()
    }

    /**
     * Runs [EncodeParamsCoroutine] on the prefs context and waits for its result.
     */
    private suspend fun encodeMissingParams(): Any? {
        return GlobalScope.async(ServerPrefs.getInstance().getScope()) {
            EncodeParamsCoroutine(paramsInterceptor, null).invokeSuspend(Unit)
        }.await()
    }
}
