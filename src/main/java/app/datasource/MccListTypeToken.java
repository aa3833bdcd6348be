/*
 * Gson TypeToken that also captures HashMap<String, List<? extends Integer>> for JSON conversion.
 */
package app.datasource;

import java.util.HashMap;
import java.util.List;

public final class MccListTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, List<? extends Integer>>> {
}
