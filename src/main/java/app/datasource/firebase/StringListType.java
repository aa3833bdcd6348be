/*
 * Captures List<String> as a runtime type for Gson deserialization.
 */
package app.datasource.firebase;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListType extends TypeToken<List<? extends String>> {
}
