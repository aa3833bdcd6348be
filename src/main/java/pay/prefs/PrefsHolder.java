/*
 * Keeps one static SharedPreferences reference that any code can assign and read.
 */
package pay.prefs;

import android.content.SharedPreferences;

public abstract class PrefsHolder {
    public static SharedPreferences preferences;

}
