package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The rating dialog's store callback; the same step as the usage report's (RateUsCallback).
 */
public final class RatingLambda {
    public static final Function0<Unit> CALLBACK = RateUsCallback.DEFAULT;

    private RatingLambda() {
    }
}
