/*
 * Zero-argument function object; each invoke returns a new PostBackRepository2 instance, reached
 * through the shared INSTANCE.
 */
package attribution;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClickIdApiProvider extends Lambda<Object> implements Function0<Object> {
	public static final ClickIdApiProvider INSTANCE = new ClickIdApiProvider();

	public ClickIdApiProvider() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return new PostBackRepository2();
	}
}
