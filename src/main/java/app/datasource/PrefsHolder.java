package app.datasource;

import android.content.SharedPreferences;

/**
 * ServerPrefs reads prefs on every access and handles a null value everywhere.
 */
public abstract class PrefsHolder {
   public static SharedPreferences prefs;
}
