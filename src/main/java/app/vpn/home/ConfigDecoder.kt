/*
 * Passes the trimmed config string held in the shared reference to
 * PackageSignatureHelper.fetchAsync and suspends until its result arrives.
 */
package app.vpn.home

import app.datasource.PackageSignatureHelper
import app.vpn.BaseApp
import kotlin.jvm.internal.Ref

class ConfigDecoder(private val configRef: Ref.ObjectRef<String>) {

    suspend fun execute(): String {
       return  PackageSignatureHelper.fetchAsync(
           BaseApp.context,
            configRef.element.trim(),
           null
        ).await()
    }
}
