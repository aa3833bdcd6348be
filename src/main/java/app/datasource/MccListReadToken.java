/*
 * Gson TypeToken capturing HashMap<String, List<? extends Integer>>, the JSON type of mccList.
 */
package app.datasource;

import java.util.HashMap;
import java.util.List;

public final class MccListReadToken extends com.google.gson.reflect.TypeToken<HashMap<String, List<? extends Integer>>> {
}
