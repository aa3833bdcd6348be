/*
 * A resumable coroutine body that looks up the configured ParamFetcher and collects its
 * install-channel flow, passing each value to a FilterParamCollector that refers back to this
 * coroutine. Case 0 starts the collection and records label 1 before it can suspend. Case 1 is
 * entered when the collection ends, and both paths return Unit. The coroutine keeps running for as
 * long as the flow keeps emitting.
 */
package app.crypto.interceptor;

import app.ads.CoroutineUtils;
import app.network.NetworkEnvironment;

import com.miderex.network.ParamFetcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

/**
 * Collects the install channel from the configured ParamFetcher for as long as the interceptor's scope
 * lives, handing each value to FilterParamCollector.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.network.interceptor.PublicParamInterceptor$1$installChannel$1", f = "PublicParamInterceptor.kt", l = {}, m = "invokeSuspend")
public final class InstallChannelCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  public int label;
  // The initializer this collector belongs to; create carries it into each new instance.
  public final PublicParamInitializer owner;

  public InstallChannelCollector(PublicParamInitializer owner, Continuation continuation) {
    super(2, continuation);
    this.owner = owner;
  }

  @Override public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    Intrinsics.checkNotNullParameter(continuation, "completion");
    return (Continuation<Unit>) (Continuation) new InstallChannelCollector(this.owner, continuation);
  }

  @Override public final Object invoke(Object obj, Object obj2) {
    return ((InstallChannelCollector) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override public final Object invokeSuspend(Object obj) {
    switch (this.label) {
      case 0:
        CoroutineUtils.throwOnFailure(obj);
        // The fetcher is read only at start, so one set later is not picked up by a running
        // collector.
        ParamFetcher paramFetcher = NetworkEnvironment.getConfig().getParamFetcher();
        // Without a fetcher the parameter keeps its initial value.
        if (paramFetcher == null) {
          return Unit.INSTANCE;
        }
        Flow flow = paramFetcher.getInstallChannel();
        // Set before collect, so a resume after suspension enters case 1.
        this.label = 1;
        if (flow.collect(new FilterParamCollector(this), this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
          return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        break;
      case 1:
        // A flow that ended with an error is rethrown here instead of returning Unit.
        CoroutineUtils.throwOnFailure(obj);
        break;
      default:
        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
    return Unit.INSTANCE;
  }
}
