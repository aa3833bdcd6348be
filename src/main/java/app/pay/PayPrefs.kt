/*
 * Holds no state of its own: prefs reads and writes pay.prefs.PrefsHolder.preferences, and both
 * read-only views read prefs. All three therefore see the same value, which stays null until
 * something sets it.
 */
package app.pay

import android.content.SharedPreferences
import pay.prefs.PrefsHolder as OrderPrefsHolder

/**
 * The "order_preferences" store of handled purchase tokens. The application sets [prefs] at start;
 * the same store is reached as [preferences] and as [PrefsHolder.preferences].
 */
object PayPrefs {

    @JvmStatic
    var prefs: SharedPreferences?
        get() = OrderPrefsHolder.preferences
        set(value) {
            OrderPrefsHolder.preferences = value
        }

    @JvmStatic
    val preferences: SharedPreferences?
        get() = prefs

    object PrefsHolder {
        @JvmStatic
        val preferences: SharedPreferences?
            get() = prefs
    }
}
