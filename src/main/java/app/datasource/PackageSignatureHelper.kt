package app.datasource

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

object pikle {
    /**
     * The first non-null result is kept for all later calls; a null context leaves it null, so the
     * lookup runs again next time.
     */
    private var cachedPackageInfo: PackageInfo? = null
    private val single = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    @SuppressLint("PackageManagerGetSignatures")
    fun loadPackageInfo(context: Context?): PackageInfo? {
        if (cachedPackageInfo == null) {
            cachedPackageInfo = context?.packageManager?.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
        }

        return cachedPackageInfo
    }

    fun fetchAsync(context: Context, token: String, nonce: String): Deferred<String> {
        // The single thread runs Vinegar calls one at a time, and NonCancellable lets a started
        // call finish even if the caller is cancelled.
        return GlobalScope.async(single + NonCancellable) {
            // withHead is true only below API 28.
            Vinegar(context, token, nonce, Build.VERSION.SDK_INT < 28)
        }
    }

    suspend fun fetchSuspend(context: Context, token: String, nonce: String, withHead: Boolean): String {
        return withContext(single + NonCancellable) {
            Vinegar(context, token, nonce, withHead)
        }
    }
}
