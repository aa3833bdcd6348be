package app.crypto.interceptor;

import android.content.Context;

import app.network.NetworkEnvironment;
import app.network.monitor.NetworkMonitor;

import d2.o;
import d2.v.a.p;
import d2.v.b.Intrinsics;

import e2.a.k0;

import app.ads.v1;

@d2.s.r.a.e(c = "com.miderex.network.interceptor.PublicParamInterceptor$1", f = "PublicParamInterceptor.kt", l = {}, m = "invokeSuspend")
public final class PublicParamInitializer extends d2.s.r.a.h implements p {
  public Object scope;

  public final PublicParamInterceptor interceptor;

  public PublicParamInitializer(PublicParamInterceptor interceptor, d2.s.g continuation) {
    super(2, continuation);
    this.interceptor = interceptor;
  }

  @Override public final d2.s.g<o> c(Object obj, d2.s.g<?> continuation) {
    Intrinsics.e(continuation, "completion");
    PublicParamInitializer publicParamInitializer2 = new PublicParamInitializer(this.interceptor, continuation);
    publicParamInitializer2.scope = obj;
    return (d2.s.g<o>) (d2.s.g) publicParamInitializer2;
  }

  @Override public final Object g(Object obj, Object obj2) {
    d2.s.g continuation = (d2.s.g) obj2;
    Intrinsics.e(continuation, "completion");
    PublicParamInitializer publicParamInitializer2 = new PublicParamInitializer(this.interceptor, continuation);
    publicParamInitializer2.scope = obj;
    return publicParamInitializer2.k(o.a);
  }

  // Runs once per interceptor: fills "v", registers the limit listener, then starts the install
  // channel and UUID collectors.
  @Override public final Object k(Object obj) {
    v1.h1(obj);
    k0 coroutineScope = (k0) this.scope;
    NetworkEnvironment networkEnvironment = NetworkEnvironment.instance;
    Context context = NetworkEnvironment.getContext();
    Intrinsics.e(context, "context");
    // The version stays 0 when the package lookup fails, and 0 is never written, so "v" keeps its
    // initial 0.
    int i = 0;
    try {
      i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (Exception unused) {
    }
    if (i > 0) {
      Integer valueOf = i;
      if (!Intrinsics.a(this.interceptor.params.get("v"), valueOf)) {
        this.interceptor.params.put("v", valueOf);
        this.interceptor.dirty.getAndSet(true);
      }
    }
    NetworkMonitor networkMonitor = NetworkMonitor.companion;
    NetworkMonitor networkMonitor2 = (NetworkMonitor) NetworkMonitor.monitorLazy.getValue();
    LimitListener limitListener = new LimitListener(this);
    networkMonitor2.getClass();
    Intrinsics.e(limitListener, "listener");
    // Each interceptor built adds another listener to the shared monitor.
    networkMonitor2.listeners.add(limitListener);
    v1.z0(coroutineScope, null, null, new InstallChannelCollector(this, null), 3, null);
    v1.z0(coroutineScope, null, null, new UuidCollector(this, null), 3, null);
    return o.a;
  }
}
