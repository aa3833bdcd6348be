/*
 * Holds the suspended state of PostBackRepository2.fetchClickId between resumptions: the label,
 * the tag, the gaid and the click id saved in between, and the last resumed value.
 */
package attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.attribution.PostBackRepository", f = "PostBackRepository.kt", l = {12, 20}, m = "getClickId")
public final class PostBackRepository extends ContinuationImpl {
	public int label;
	public Object tag;
	public Object gaid;
	public Object clickId;
	public Object result;
	public final PostBackRepository2 this_;

	public PostBackRepository(PostBackRepository2 this_, Continuation continuation) {
		super(continuation);
		this.this_ = this_;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The top bit of label marks this re-entry into fetchClickId as a resume with this state
		// object.
		this.label |= Integer.MIN_VALUE;
		return this.this_.fetchClickId(null, null, null, this);
	}
}
