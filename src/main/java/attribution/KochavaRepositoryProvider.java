/*
 * Zero-argument function object whose invoke returns the shared KochavaTracker.INSTANCE, so every
 * caller gets the same tracker.
 */
package attribution;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class KochavaRepositoryProvider extends Lambda<Object> implements Function0<Object> {
	public static final KochavaRepositoryProvider INSTANCE = new KochavaRepositoryProvider();

	public KochavaRepositoryProvider() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return KochavaTracker.INSTANCE;
	}
}
