/*
 * Suspend block of two arguments that does no work. Both invoke and invokeSuspend pass a value to
 * CoroutineUtils.throwOnFailure and then return null. create ignores its first argument and makes
 * a fresh instance bound to the given completion.
 */
package attribution;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.miderex.attribution.ChannelRepository$initChannel$bundle$1$1$1", f = "ChannelRepository.kt", l = {}, m = "invokeSuspend")
public final class InitChannelBundleBlock extends SuspendLambda implements Function2<Object, Object, Object> {
	public InitChannelBundleBlock(Continuation continuation) {
		super(2, continuation);
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		Intrinsics.checkNotNullParameter(continuation, "completion");
		// No receiver is stored, unlike the preference edit blocks, because the body never reads
		// one.
		return (Continuation<Unit>) (Continuation) new InitChannelBundleBlock(continuation);
	}

	@Override
	public final Object invoke(Object obj, Object completionObject) {
		Continuation completion = (Continuation) completionObject;
		Intrinsics.checkNotNullParameter(completion, "completion");
		completion.getContext();
		CoroutineUtils.throwOnFailure(Unit.INSTANCE);
		// A null is what a caller awaiting this block receives as its result.
		return null;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineUtils.throwOnFailure(obj);
		return null;
	}
}
