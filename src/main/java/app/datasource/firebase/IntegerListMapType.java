/*
 * Captures HashMap<String, List<Integer>> as a runtime type so Gson can deserialize into it.
 */
package app.datasource.firebase;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

public final class IntegerListMapType extends TypeToken<HashMap<String, List<? extends Integer>>> {
}
