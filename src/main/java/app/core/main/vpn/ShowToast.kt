/*
 * Shows the message briefly; like any Toast, it must be called on a thread that has a Looper.
 */
package app.core.main.vpn

import android.content.Context
import android.widget.Toast

/** A short toast with the given message. */
fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
