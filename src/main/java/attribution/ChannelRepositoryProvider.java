/*
 * Zero-argument function object whose invoke returns a fresh ChannelFetcher on every call, reached
 * through the shared INSTANCE.
 */
package attribution;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelRepositoryProvider extends Lambda<Object> implements Function0<Object> {
	public static final ChannelRepositoryProvider INSTANCE = new ChannelRepositoryProvider();

	public ChannelRepositoryProvider() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return new ChannelFetcher();
	}
}
