/*
 * Gson type token for a list of integer lists, supplying the generic type when server ping data is
 * serialized.
 */
package app.analysis;

import java.util.List;

public final class IntListListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends List<? extends Integer>>> {
}
