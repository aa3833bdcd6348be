/*
 * Zero-argument function object whose invoke returns the shared InstallReferrerTracker.INSTANCE,
 * so every caller gets the same tracker.
 */
package attribution;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstallReferrerRepositoryProvider extends Lambda<Object> implements Function0<Object> {
	public static final InstallReferrerRepositoryProvider INSTANCE = new InstallReferrerRepositoryProvider();

	public InstallReferrerRepositoryProvider() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return InstallReferrerTracker.INSTANCE;
	}
}
