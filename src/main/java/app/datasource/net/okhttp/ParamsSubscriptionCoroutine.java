package app.datasource.net.okhttp;

import com.miderex.vpnmaster.AppApplication;

import e2.a.k0;

import app.ads.CoroutineUtils;
import app.datasource.net.NetworkRepository;

/**
 * Both observers are registered each time this body runs. Nothing here removes them.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.datasource.net.okhttp.ParamsInterceptor$1", f = "ParamsInterceptor.kt", l = {}, m = "invokeSuspend")
public final class ParamsSubscriptionCoroutine extends d2.s.r.a.h implements d2.v.a.p {
    public k0 scope;
    public final ParamsInterceptor params;

    public ParamsSubscriptionCoroutine(ParamsInterceptor params, d2.s.g completion) {
        super(2, completion);
        this.params = params;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        // Each run gets a fresh instance holding the scope. The body has no suspension points, so
        // it finishes at once.
        ParamsSubscriptionCoroutine coroutine = new ParamsSubscriptionCoroutine(this.params, (d2.s.g) completion);
        coroutine.scope = (k0) scope;
        d2.o unit = d2.o.a;
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        // A failure result is rethrown before any observer is registered.
        CoroutineUtils.throwOnFailure(result);
        // 监听参数 "n" 与渠道 "f" 的变化
        NetworkRepository.getInstance().connectionTypeStatus.f(new ChannelCountObserver<>(this));
        AppApplication.bundleLiveData.f(new ChannelObserver<>(this));
        return d2.o.a;
    }

    @Override
    public final d2.s.g<d2.o> c(Object scope, d2.s.g<?> completion) {
        ParamsSubscriptionCoroutine coroutine = new ParamsSubscriptionCoroutine(this.params, completion);
        coroutine.scope = (k0) scope;
        return (d2.s.g<d2.o>) (d2.s.g) coroutine;
    }
}
