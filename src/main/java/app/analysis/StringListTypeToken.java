/*
 * Gson type token for a list of string lists, the same shape written for globalProxyList rows.
 */
package app.analysis;

import java.util.List;

public final class StringListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends List<? extends String>>> {
}
