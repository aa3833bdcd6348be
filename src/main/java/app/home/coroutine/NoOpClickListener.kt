/*
 * Click listener whose onClick does nothing with any view.
 */
package app.home.coroutine

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) { }
}
