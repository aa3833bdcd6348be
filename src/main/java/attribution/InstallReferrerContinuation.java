/*
 * Holds the suspended state of InstallReferrerTracker.fetchReferrerPair, meaning its label and
 * last resumed value, so that call can continue after suspending.
 */
package attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.attribution.InstallReferrerRepository", f = "InstallReferrerRepository.kt", l = {101}, m = "getInstallReferrer")
public final class InstallReferrerContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public final InstallReferrerTracker this_;

	public InstallReferrerContinuation(InstallReferrerTracker installReferrerTracker, Continuation continuation) {
		super(continuation);
		this.this_ = installReferrerTracker;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The top bit of label marks this re-entry into fetchReferrerPair as a resume with this
		// state object.
		this.label |= Integer.MIN_VALUE;
		return this.this_.fetchReferrerPair(null, this);
	}
}
