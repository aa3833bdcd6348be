/*
 * Gson type token for HashMap<String, Object>, so the parameter map is serialized with its generic
 * type.
 */
package app.datasource.net.okhttp;

import java.util.HashMap;

public final class ParamsMapType extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
