/*
 * Gives Gson the full generic type HashMap<String, Object> for parsing.
 */
package app.analysis;

import java.util.HashMap;

public final class HashMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {}
