/*
 * Acts as a do-nothing completion shared by every preload. Its context has no dispatcher or job,
 * and resumeWith drops successes and failures alike, so the fetch's outcome, an exception
 * included, is not passed on.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Completion of the upgrade-info preload: the fetch runs for its side effects, so its result is
 * dropped.
 */
public final class UpgradePreloadAction implements Continuation<Object> {
    public static final UpgradePreloadAction INSTANCE = new UpgradePreloadAction();

    private UpgradePreloadAction() {
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
    }
}
