/*
 * Gson type token that keeps the full HashMap<String, Object> type for parsing JSON into a map.
 */
package app.slider;

import java.util.HashMap;

public final class HashMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
