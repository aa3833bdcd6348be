/*
 * Two-argument suspend lambda that hands back the CityAndServersVo2 it is given. invoke does this
 * at once: it checks the completion, casts the first argument and returns it without creating a
 * new instance. create instead builds a fresh lambda that holds the city, and that instance's
 * invokeSuspend returns the stored field.
 */
package app.vpn.home;

import app.ads.CoroutineUtils;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.miderex.vpnmaster.home.ConnectionRepository$getFreeFastestCity$3$1$1", f = "ConnectionRepository.kt", l = {}, m = "invokeSuspend")
public final class FastestCityLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; an instance built straight from the constructor returns null from
    // invokeSuspend.
    public CityAndServersVo2 city;

    @Override
    public final Object invoke(Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Only the context is read here; the completion is never resumed, since the value is
        // returned directly.
        completion.getContext();
        CityAndServersVo2 cityValue = (CityAndServersVo2) value;
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        return cityValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        return this.city;
    }

    public FastestCityLambda(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        FastestCityLambda lambda = new FastestCityLambda(completion);
        lambda.city = (CityAndServersVo2) value;
        return (Continuation<Unit>) (Continuation) lambda;
    }
}
