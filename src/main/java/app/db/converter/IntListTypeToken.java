package app.db.converter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Captures the generic type of an Integer list for Gson.
public final class IntListTypeToken extends TypeToken<ArrayList<Integer>> {
}
