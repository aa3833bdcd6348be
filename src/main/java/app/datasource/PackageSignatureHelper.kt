/*
 * Runs Vinegar calls, encoding and signature checks on one single-thread dispatcher, so they run
 * one at a time off the caller's thread. NonCancellable keeps a started Vinegar or encode call
 * running even when the caller is cancelled. The PackageInfo with signatures is fetched once and
 * cached for later calls, including the ones checkSignatureOrThrow makes.
 */
package app.datasource

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetManager
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

object PackageSignatureHelper {
    @JvmField
    val instance: PackageSignatureHelper = this

    fun getInstance(): PackageSignatureHelper = this

    /**
     * Stays null while no context has been given, so a later call with a context retries the
     * lookup.
     */
    private var cachedPackageInfo: PackageInfo? = null
    /**
     * With a single worker thread, queued work runs in the order it was submitted.
     */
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

    fun fetchAsync(context: Context?, token: String?, nonce: String?): Deferred<String> {
        return GlobalScope.async(single + NonCancellable) {
            // Before API 28 the last argument is true; fetchSuspend lets the caller choose it.
            Vinegar(context, token, nonce, Build.VERSION.SDK_INT < 28)
        }
    }

    suspend fun fetchSuspend(context: Context?, token: String?, nonce: String?, withHead: Boolean): String {
        return withContext(single + NonCancellable) {
            Vinegar(context, token, nonce, withHead)
        }
    }

    /** The Java callers' static form of loadPackageInfo. */
    @JvmStatic
    fun loadPackageInfo(helper: PackageSignatureHelper, context: Context?): PackageInfo? = helper.loadPackageInfo(context)

    /** Runs EncodeSyncAction (Der.encode with the package info) on the single thread. */
    @Suppress("UNCHECKED_CAST")
    suspend fun encodeSync(context: Context?, data: String?, key: String?, encrypt: Boolean): String {
        return withContext(
            single + NonCancellable,
            EncodeSyncAction(context, data, key, encrypt, null) as suspend CoroutineScope.() -> String
        )
    }

    /**
     * Checks the package signatures off the main thread, on the single thread: the native check
     * (Der.repair, see checkSignatureOrThrow) gets one retry, and a second failure throws there.
     */
    @Suppress("UNUSED_PARAMETER")
    fun checkSignatures(context: Context, assets: AssetManager, processName: String?, signatures: List<Int>) {
        GlobalScope.launch(single) {
            checkSignatureOrThrow(
                context,
                processName ?: context.packageName,
                processName ?: context.packageName,
                signatures.map { Integer.toHexString(it) }
            )
        }
    }
}
