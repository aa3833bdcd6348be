/*
 * Holds the suspended state of ChannelFetcher.fetchChannel between resumptions: the resume label,
 * five saved locals and the value it was last resumed with.
 */
package attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.attribution.ChannelRepository", f = "ChannelRepository.kt", l = {63, 79, 149}, m = "initChannel")
public final class InitChannelContinuation extends ContinuationImpl {
	public int label;
	public Object firstLocal;
	public Object secondLocal;
	public Object thirdLocal;
	public Object fourthLocal;
	public Object fifthLocal;
	public Object result;
	public final ChannelFetcher this_;

	public InitChannelContinuation(ChannelFetcher channelFetcher, Continuation continuation) {
		super(continuation);
		this.this_ = channelFetcher;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The top bit set on label marks this re-entry into fetchChannel as a resume with this
		// state object, per the coroutine convention.
		this.label |= Integer.MIN_VALUE;
		return this.this_.fetchChannel(null, null, this);
	}
}
