package app.datasource;

import java.util.HashMap;
import java.util.List;

/**
 * Gson type of the MCC list (country code to city ids), the map StartUpdatingJob stores under
 * LastMccList.
 */
public final class MccListType extends com.google.gson.reflect.TypeToken<HashMap<String, List<Integer>>> {
}
