/*
 * Holds the suspended state of KochavaTracker.fetchAttribution, meaning its label and last resumed
 * value, so that call can continue after suspending.
 */
package attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.attribution.KochavaRepository", f = "KochavaRepository.kt", l = {38}, m = "safeStartKochavaTracker")
public final class SafeStartKochavaContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public final KochavaTracker this_;

	public SafeStartKochavaContinuation(KochavaTracker kochavaTracker, Continuation continuation) {
		super(continuation);
		this.this_ = kochavaTracker;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The top bit of label marks this re-entry into fetchAttribution as a resume with this
		// state object.
		this.label |= Integer.MIN_VALUE;
		return this.this_.fetchAttribution(null, null, null, this);
	}
}
