/*
 * Decodes the bytes as a string, trims it, passes it to fetchAsync, and writes the awaited result
 * into the shared holder, storing an empty string when that result is null.
 */
package app.datasource.net.okhttp

import app.datasource.PackageSignatureHelper
import app.vpn.BaseApp
import kotlin.jvm.internal.Ref

class BodyDecryptCoroutine(
    private val resultHolder: Ref.ObjectRef<String>,
    private val encryptedBytes: ByteArray
) {
    suspend operator fun invoke() {
        val deferred = PackageSignatureHelper.getInstance().fetchAsync(
            BaseApp.context,
            String(encryptedBytes).trim(),
            null
        )
        resultHolder.element = deferred.await() ?: ""
    }
}
