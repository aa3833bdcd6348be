/*
 * Subclass that lets Gson capture the List<? extends String> type at runtime.
 */
package app.main;

import java.util.List;

public final class StringListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends String>> {
}
