package app.db.converter;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentLinkedQueue;

// Captures the generic type of an Integer queue for Gson.
public final class IntQueueTypeToken extends TypeToken<ConcurrentLinkedQueue<Integer>> {
}
