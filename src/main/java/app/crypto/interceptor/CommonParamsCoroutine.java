/*
 * A resumable state machine: at label 0 it starts ParamEncoder as a GlobalScope job on the default
 * dispatcher and awaits it. At label 1 it picks up the awaited value on resume. Either way it
 * returns what ParamEncoder produced or rethrows its failure.
 */
package app.crypto.interceptor;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Body of the blocking call in PublicParamInterceptor.intercept: encodes the parameters with
 * ParamEncoder on the default dispatcher and returns the encoded string.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.network.interceptor.PublicParamInterceptor$intercept$pub$1", f = "PublicParamInterceptor.kt", l = {}, m = "invokeSuspend")
public final class CommonParamsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  // The resume point invokeSuspend enters; only 0 and 1 are valid.
  public int label;
  public final PublicParamInterceptor interceptor;

  public CommonParamsCoroutine(PublicParamInterceptor interceptor, Continuation continuation) {
    super(2, continuation);
    this.interceptor = interceptor;
  }

  @Override public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    Intrinsics.checkNotNullParameter(continuation, "completion");
    // The scope argument is ignored; only the interceptor is carried to the new instance, which
    // starts at label 0.
    return (Continuation<Unit>) (Continuation) new CommonParamsCoroutine(this.interceptor, continuation);
  }

  @Override public final Object invoke(Object obj, Object obj2) {
    return ((CommonParamsCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override public final Object invokeSuspend(Object obj) {
    switch (this.label) {
      case 0:
        CoroutineUtils.throwOnFailure(obj);
        // As a GlobalScope job the encoding is not cancelled when the coroutine waiting on it is.
        Deferred deferred = CoroutineUtils.async(GlobalScope.INSTANCE, Dispatchers.getDefault(), null, new ParamEncoder(this.interceptor, null), 2, null);
        // Set before awaiting so that a later resume enters case 1.
        this.label = 1;
        obj = deferred.await(this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
          return obj;
        }
        break;
      case 1:
        // On resume obj holds the awaited result, and a failed await is rethrown here.
        CoroutineUtils.throwOnFailure(obj);
        break;
      default:
        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
    // The encoded parameters.
    return obj;
  }
}
