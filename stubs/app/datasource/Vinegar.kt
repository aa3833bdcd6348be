package app.datasource

import android.content.Context

/**
 * Stand-in for the native decoder Vinegar (the maker's native library, not served here). It
 * decodes nothing: the token is handed back unchanged, and the stub server serves its data
 * unencrypted.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun Vinegar(context: Context?, token: String?, nonce: String?, withHead: Boolean): String = token ?: ""
