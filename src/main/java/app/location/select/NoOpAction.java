/*
 * Zero-argument Kotlin lambda that does nothing and returns Unit; its shared INSTANCE is the
 * default callback, as for RewardedOkFragment.onConfirm.
 */
package app.location.select;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
