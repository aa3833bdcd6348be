/*
 * Suspend lambda that, when run, registers two forever-observers that feed the owning
 * ParamsInterceptor's parameter map. ChannelCountObserver watches NetworkRepository's
 * connectionTypeStatus for "n", and ChannelObserver watches the application's bundleLiveData for
 * "f". It finishes as soon as both are registered and produces no result.
 */
package app.datasource.net.okhttp;

import com.miderex.vpnmaster.AppApplication;

import kotlinx.coroutines.CoroutineScope;

import app.ads.CoroutineUtils;
import app.datasource.net.NetworkRepository;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.datasource.net.okhttp.ParamsInterceptor$1", f = "ParamsInterceptor.kt", l = {}, m = "invokeSuspend")
public final class ParamsSubscriptionCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final ParamsInterceptor params;

    public ParamsSubscriptionCoroutine(ParamsInterceptor params, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.params = params;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ParamsSubscriptionCoroutine coroutine = new ParamsSubscriptionCoroutine(this.params, (kotlin.coroutines.Continuation) completion);
        coroutine.scope = (CoroutineScope) scope;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invokeSuspend's return value is dropped and Unit is returned, because registering the
        // observers yields nothing to pass on.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // 监听参数 "n" 与渠道 "f" 的变化
        NetworkRepository.getInstance().connectionTypeStatus.observeForever(new ChannelCountObserver<>(this));
        AppApplication.bundleLiveData.observeForever(new ChannelObserver<>(this));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
        ParamsSubscriptionCoroutine coroutine = new ParamsSubscriptionCoroutine(this.params, completion);
        coroutine.scope = (CoroutineScope) scope;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutine;
    }
}
