/*
 * Reads the string held in the shared Ref, strips surrounding whitespace and suspends until the
 * PackageSignatureHelper deferred produces the text, passing the app context and null as the other
 * arguments.
 */
package app.location

import app.datasource.PackageSignatureHelper
import app.vpn.BaseApp
import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref

/** Trims [input], starts its asynchronous decoding and awaits the plain-text result. */
internal class LocalServersDecode(
    private val input: Ref.ObjectRef<String>
) {
    suspend operator fun invoke(): String {
        val cipherSource = BaseApp.context
        val ciphertext: String = input.element.trim()
        val getAsync: Deferred<String> = PackageSignatureHelper.instance.fetchAsync(cipherSource, ciphertext, null)
        return getAsync.await()
    }
}
