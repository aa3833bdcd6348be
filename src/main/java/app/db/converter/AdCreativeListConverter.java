/*
 * Holds the Gson from ServerPrefs.INSTANCE.getGson(), which HarbourAdDao uses for creative.
 */
package app.db.converter;

import com.google.gson.Gson;

import app.datasource.ServerPrefs;

public final class AdCreativeListConverter {
    public final Gson gson = ServerPrefs.INSTANCE.getGson();
}
