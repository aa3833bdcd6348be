/*
 * Suspends until PackageSignatureHelper.fetchAsync, given the app context and the trimmed encoded
 * server string, completes, then returns its string result.
 */
package app.vpn.home

import app.vpn.BaseApp
import app.datasource.PackageSignatureHelper
import kotlin.jvm.internal.Ref

internal suspend fun serverDecodeCoroutine(
    encodedServer: Ref.ObjectRef<String>
): String {
    return PackageSignatureHelper
        .fetchAsync(
            BaseApp.context,
            encodedServer.element.trim(),
            null
        )
        .await()
}
