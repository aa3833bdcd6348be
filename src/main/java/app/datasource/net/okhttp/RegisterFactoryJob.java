/*
 * Coroutine launched by ProtectedSocketFactory's constructor. It subscribes to NetworkRepository's
 * networkState through observeForever, passing a NetworkCapabilityObserver built with the value 2
 * and this job. invoke performs the registration directly on a fresh copy instead of calling
 * invokeSuspend.
 */
package app.datasource.net.okhttp;

import unnamed.NetworkCapabilityObserver;

import app.ads.CoroutineUtils;
import app.datasource.net.NetworkRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
    c = "com.miderex.vpnmaster.datasource.net.okhttp.ProtectedSocketFactory$1",
    f = "ProtectedSocketFactory.kt",
    l = {},
    m = "invokeSuspend"
)
public final class RegisterFactoryJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;
  public final ProtectedSocketFactory owner;

  public RegisterFactoryJob(ProtectedSocketFactory owner, Continuation completion) {
    super(2, completion);
    this.owner = owner;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    RegisterFactoryJob registerFactoryJob = new RegisterFactoryJob(owner, completion);
    registerFactoryJob.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) registerFactoryJob;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    RegisterFactoryJob registerFactoryJob = new RegisterFactoryJob(owner, (Continuation) completion);
    registerFactoryJob.scope = (CoroutineScope) value;
    Unit unit = Unit.INSTANCE;
    CoroutineUtils.throwOnFailure(unit);
    // observeForever is a LiveData call that must run on the main thread, which the
    // main-dispatcher launch provides. Nothing here removes the observer, so it stays registered
    // for as long as networkState holds it.
    NetworkRepository.getInstance().networkState.observeForever(new NetworkCapabilityObserver<>(2, registerFactoryJob));
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineUtils.throwOnFailure(value);
    // Each run registers a new observer. Because the factory is a lazily created single instance,
    // this normally happens once.
    NetworkRepository.getInstance().networkState.observeForever(new NetworkCapabilityObserver<>(2, this));
    return Unit.INSTANCE;
  }
}
