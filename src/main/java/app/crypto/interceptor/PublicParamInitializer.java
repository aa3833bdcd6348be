/*
 * Runs once on the main dispatcher after the interceptor is constructed and fills in the
 * parameters that need the platform or other components. It stores the app's versionCode as "v".
 * It registers a LimitListener with the network repository so that later limits update "n". It
 * also launches InstallChannelCollector and UuidCollector in its own scope. Each update sets the
 * dirty flag only when a value changes, so ParamEncoder re-encodes only then.
 */
package app.crypto.interceptor;

import android.content.Context;

import app.network.NetworkEnvironment;
import app.datasource.net.NetworkRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.ads.CoroutineUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.network.interceptor.PublicParamInterceptor$1", f = "PublicParamInterceptor.kt", l = {}, m = "invokeSuspend")
public final class PublicParamInitializer extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  // The CoroutineScope the lambda runs in; create or invoke sets it before invokeSuspend reads it.
  public Object scope;

  public final PublicParamInterceptor interceptor;

  public PublicParamInitializer(PublicParamInterceptor interceptor, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.interceptor = interceptor;
  }

  @Override public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    Intrinsics.checkNotNullParameter(continuation, "completion");
    PublicParamInitializer publicParamInitializer2 = new PublicParamInitializer(this.interceptor, continuation);
    publicParamInitializer2.scope = obj;
    return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) publicParamInitializer2;
  }

  @Override public final Object invoke(Object obj, Object obj2) {
    kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
    Intrinsics.checkNotNullParameter(continuation, "completion");
    PublicParamInitializer publicParamInitializer2 = new PublicParamInitializer(this.interceptor, continuation);
    publicParamInitializer2.scope = obj;
    return publicParamInitializer2.invokeSuspend(Unit.INSTANCE);
  }

  @Override public final Object invokeSuspend(Object obj) {
    CoroutineUtils.throwOnFailure(obj);
    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
    NetworkEnvironment networkEnvironment = NetworkEnvironment.instance;
    Context context = NetworkEnvironment.getContext();
    Intrinsics.checkNotNullParameter(context, "context");
    int i = 0;
    // Any lookup failure leaves i at 0, and the check below then keeps the existing "v" value.
    try {
      i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (Exception unused) {
    }
    if (i > 0) {
      Integer valueOf = i;
      // equals on the boxed version means an unchanged version does not set the dirty flag.
      if (!Intrinsics.areEqual(this.interceptor.params.get("v"), valueOf)) {
        this.interceptor.params.put("v", valueOf);
        this.interceptor.dirty.getAndSet(true);
      }
    }
    NetworkRepository networkMonitor = NetworkRepository.companion;
    NetworkRepository networkMonitor2 = (NetworkRepository) NetworkRepository.monitorLazy.getValue();
    LimitListener limitListener = new LimitListener(this);
    networkMonitor2.getClass();
    Intrinsics.checkNotNullParameter(limitListener, "listener");
    // The listener holds this initializer and reaches the interceptor's map through it.
    networkMonitor2.limitListeners.add(limitListener);
    // Both child jobs are launched in the received scope and not awaited, so invokeSuspend returns
    // before they deliver any value.
    CoroutineUtils.launch$default(coroutineScope, null, null, new InstallChannelCollector(this, null), 3, null);
    CoroutineUtils.launch$default(coroutineScope, null, null, new UuidCollector(this, null), 3, null);
    return Unit.INSTANCE;
  }
}
