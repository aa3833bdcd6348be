/*
 * Shows a short toast and then suspends the caller for 2000 ms.
 */
package app.vpn.home

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.delay

private suspend fun toast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    delay(2000L)
}
