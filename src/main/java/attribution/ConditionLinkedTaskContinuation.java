/*
 * Holds the suspended state of ChannelFetcher.awaitFirstBundle between resumptions: the resume
 * label, a delay and a start time, two saved locals and the value it was last resumed with.
 */
package attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.attribution.ChannelRepository", f = "ChannelRepository.kt", l = {46, 46, 48}, m = "conditionLinkedTask")
public final class ConditionLinkedTaskContinuation extends ContinuationImpl {
	public int label;
	public long delayMillis;
	public long startTime;
	public Object firstLocal;
	public Object secondLocal;
	public Object result;
	public final ChannelFetcher this_;

	public ConditionLinkedTaskContinuation(ChannelFetcher channelFetcher, Continuation continuation) {
		super(continuation);
		this.this_ = channelFetcher;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Setting the top bit of label before re-entering awaitFirstBundle with this object is the
		// coroutine convention marking a resume, not a fresh call.
		this.label |= Integer.MIN_VALUE;
		return this.this_.awaitFirstBundle(0L, null, this);
	}
}
