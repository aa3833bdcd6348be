/*
 * Starts an ad load and reports whether it started. A request missing an app ID (when oj.r holds)
 * or a container ID is rejected. Otherwise the request and type are written into the shared tb1
 * builder, a loader is built through the f() builder of the xs object, and the loader's future is
 * wrapped in a wz kept in field e. Completion reaches an oy0 holding the caller's callback and the
 * loader, through a zz wrapper run on the ce1.a() executor. Both public methods synchronize on
 * this instance, which guards e and the shared builder.
 */
package z1.d.b.d.g.a;

import android.content.Context;

import com.google.android.gms.ads.internal.zzp;
import com.google.android.gms.internal.ads.zzvc;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ny0 implements iy0<lz> {

    /**
     * Latest load operation: null until a call passes both checks, then replaced by each such
     * call, and read by isLoading.
     */
    @javax.annotation.concurrent.GuardedBy("this")
    public wz e;

    public final xs b;
    public final Context c;
    public final gy0 d;
    /**
     * This builder is reused by every call, so each call overwrites the fields set by the one
     * before; the synchronized methods keep two calls from interleaving those writes.
     */
    @javax.annotation.concurrent.GuardedBy("this")
    public final tb1 a_3;

    public ny0(final xs adsContext,
               Context context,
               final gy0 loaderParams,
               final tb1 requestBuilder) {
        this.b = adsContext;
        this.c = context;
        this.d = loaderParams;
        this.a_3 = requestBuilder;
    }

    /**
     * Returns false without starting anything when a check fails, posting my0 or py0 to b.c() to
     * report it; returns true once the completion listener is registered, so true means started,
     * not loaded.
     */
    @Override
    public final synchronized boolean a(
            zzvc adRequest, String containerId,
            hy0 params,
            ly0<? super lz> adCallback) {
        zzp.zzkp();
        if (oj.r(c) && adRequest.x == null) {
            z1.d.b.d.c.a.q3("Failed to load the ad because app ID is missing.");
            this.b.c().execute(new my0(this));
            return false;
        }

        if (containerId == null) {
            z1.d.b.d.c.a.q3("Ad unit ID should not be null for NativeAdLoader.");
            this.b.c().execute(new py0(this));
            return false;
        }

        gs.u(c, adRequest.f);
        final int adType = ((jy0) params).a;
        tb1 requestConfigBuilder = this.a_3;
        // These must be set before a() so the built request carries this call's request and ad
        // type rather than stale ones.
        requestConfigBuilder.a_3 = adRequest;
        requestConfigBuilder.m = adType;
        final rb1 request = requestConfigBuilder.a();
        final mb0 adLoader;
        // The flag decides between an empty listener set and one wired to the loader's listeners.
        if (rj2.j.f.a(s.b4).booleanValue()) {
            ut requestBuilder = this.b.f();
            o20 contextBuilder = new o20();
            contextBuilder.a = c;
            contextBuilder.b = request;
            requestBuilder.b = contextBuilder.a();
            requestBuilder.a_3 = new i70().f();
            requestBuilder.c = new ib0(
                    this.d.a, this.d.b.a());
            adLoader = requestBuilder.e();
        } else {
            ut requestBuilder = this.b.f();
            o20 contextBuilder = new o20();
            contextBuilder.a = c;
            contextBuilder.b = request;
            requestBuilder.b = contextBuilder.a();
            i70 listenerBuilder = new i70();
            listenerBuilder.c(this.d.b, this.b.c());
            listenerBuilder.b(this.d.c, this.b.c());
            listenerBuilder.c.add(new x80<>(this.d.b, this.b.c()));
            listenerBuilder.e(this.d.b,
                    this.b.c());
            listenerBuilder.a(this.d.b, this.b.c());
            kk2 listener = request.m;
            Executor executor = this.b.c();
            // The holder for request.m is added only when the builder's h set exists; otherwise
            // that listener is not wired at all.
            if (listenerBuilder.h != null) {
                vx0 listenerHolder = new vx0();
                synchronized (listenerHolder) {
                    listenerHolder.a_3 = listener;
                }
                listenerBuilder.h.add(new x80<>(listenerHolder, executor));
            }

            requestBuilder.a_3 = listenerBuilder.f();
            requestBuilder.c = new ib0(
                    this.d.a, this.d.b.a());
            adLoader = requestBuilder.e();
        }
        ((st) this.b).C.get().b(1);
        Objects.requireNonNull((st) this.b);
        al1 callbackExecutor = ce1.a();
        ScheduledExecutorService scheduler = ((st) this.b).f.get();
        yk1 adFuture = adLoader.b().b();
        // Stored in e before the listener is registered, so isLoading already sees this operation
        // while the future is pending.
        wz loadOperation = e = new wz(callbackExecutor,
                scheduler,
                adFuture);

        zz adLoaderWrapper =
                new zz(loadOperation, new oy0(this,
                        adCallback, adLoader));

        // Hands the outcome of the future to the wrapper on the callback executor.
        tk1 completionListener = new tk1<>(adFuture, adLoaderWrapper);
        ((pe1) adFuture).c.a(completionListener, callbackExecutor);
        return true;
    }

    @Override
    public final synchronized boolean isLoading() {
        wz loadOperation = this.e;
        // False before any started load; otherwise it follows the d flag of the latest operation.
        return loadOperation != null && loadOperation.d;
    }
}
