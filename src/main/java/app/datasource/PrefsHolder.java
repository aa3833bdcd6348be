package app.datasource;

import android.content.SharedPreferences;

/**
 * ServerPrefs reads prefs on every access and handles a null value everywhere.
 */
public abstract class PrefsHolder {
   public static SharedPreferences prefs;

   /** The app's settings (prefs); null until the application has opened them. */
   public static SharedPreferences getInstance() {
      return prefs;
   }

   public static SharedPreferences getPrefs() {
      return prefs;
   }
}
