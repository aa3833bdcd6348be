package app.pay

import android.content.SharedPreferences

/**
 * The "order_preferences" store of handled purchase tokens. The application sets [prefs] at start;
 * the same store is reached as [preferences] and as [PrefsHolder.preferences].
 */
object PayPrefs {

    @JvmStatic
    var prefs: SharedPreferences?
        get() = pay.prefs.PrefsHolder.preferences
        set(value) {
            pay.prefs.PrefsHolder.preferences = value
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
