/*
 * Holds the suspended state of KeyedFlowCollector.emit, meaning its label and last resumed value,
 * so emit can continue where it stopped.
 */
package attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.attribution.PreferencesKeys$$special$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class PreferencesKeysMapCollector extends ContinuationImpl {
	public int label;
	public Object result;
	public final KeyedFlowCollector outer;

	public PreferencesKeysMapCollector(KeyedFlowCollector keyedFlowCollector, Continuation continuation) {
		super(continuation);
		this.outer = keyedFlowCollector;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The top bit of label marks this re-entry into emit as a resume with this state object.
		this.label |= Integer.MIN_VALUE;
		return this.outer.emit(null, this);
	}
}
