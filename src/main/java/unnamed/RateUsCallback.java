package unnamed;

import android.content.SharedPreferences;

import app.datasource.PrefsHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs just before the store page opens for a rating: remembers when the user went to rate, under
 * the same key the rating dialog writes.
 */
public final class RateUsCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final RateUsCallback DEFAULT = new RateUsCallback();

    public RateUsCallback() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        SharedPreferences prefs = PrefsHolder.prefs;
        if (prefs != null) {
            prefs.edit().putLong("rating5StartsBefore", System.currentTimeMillis()).apply();
        }
        return Unit.INSTANCE;
    }
}
