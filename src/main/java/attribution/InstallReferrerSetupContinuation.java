/*
 * Holds the suspended state of InstallReferrerTracker.processReferrer between resumptions: the
 * label, three saved locals and the value it was last resumed with.
 */
package attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.attribution.InstallReferrerRepository", f = "InstallReferrerRepository.kt", l = {41}, m = "onInstallReferrerSetupFinished")
public final class InstallReferrerSetupContinuation extends ContinuationImpl {
	public int label;
	public Object firstLocal;
	public Object secondLocal;
	public Object thirdLocal;
	public Object result;
	public final InstallReferrerTracker this_;

	public InstallReferrerSetupContinuation(InstallReferrerTracker installReferrerTracker, Continuation continuation) {
		super(continuation);
		this.this_ = installReferrerTracker;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The top bit of label marks this re-entry into processReferrer as a resume with this
		// state object.
		this.label |= Integer.MIN_VALUE;
		return this.this_.processReferrer(0, null, null, this);
	}
}
