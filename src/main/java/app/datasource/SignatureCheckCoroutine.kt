/*
 * Runs the native package check up to twice, 2 s apart. A result of 1 passes, and any other result
 * on the retry throws with the tag and the hex digests.
 */
package app.datasource

import android.content.Context
import com.miderex.co.Der
import kotlinx.coroutines.delay

suspend fun checkSignatureOrThrow(
    context: Context,
    packageName: Any,
    tag: String,
    digest: List<String>
) {
    val errCode = Der.repair(
        context, PackageSignatureHelper.loadPackageInfo(context),
        packageName
    )
    if (errCode == 1) return

    delay(2000)

    if (Der.repair(context, PackageSignatureHelper.loadPackageInfo(context), packageName) != 1) {
        throw IllegalStateException("$tag-$digest check signature failed!")
    }
}
