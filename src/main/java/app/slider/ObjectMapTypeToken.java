/*
 * Gson type token for HashMap<String, Object>, the same type that HashMapTypeToken carries.
 */
package app.slider;

import java.util.HashMap;

public final class ObjectMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
    public ObjectMapTypeToken() {
    }
}
