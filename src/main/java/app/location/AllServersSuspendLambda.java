package app.location;

import com.miderex.vpnmaster.location.model.AllServers2;

import app.ads.CoroutineUtils;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.location.LocationRepository$getAllServers$allServers$2$4$1", f = "LocationRepository.kt", l = {}, m = "invokeSuspend")
public final class AllServersSuspendLambda extends d2.s.r.a.h implements d2.v.a.p {
    public AllServers2 servers;

    public AllServersSuspendLambda(d2.s.g continuation) {
        super(2, continuation);
    }

    @Override
    public final d2.s.g<d2.o> c(Object value, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        // A fresh instance per call keeps each call's servers value separate from any other.
        AllServersSuspendLambda allServersSuspendLambda = new AllServersSuspendLambda(completion);
        allServersSuspendLambda.servers = (AllServers2) value;
        return (d2.s.g<d2.o>) (d2.s.g) allServersSuspendLambda;
    }

    @Override
    public final Object g(Object value, Object continuation) {
        d2.s.g completion = (d2.s.g) continuation;
        d2.v.b.j.e(completion, "completion");
        completion.getContext();
        AllServers2 allServers = (AllServers2) value;
        CoroutineUtils.throwOnFailure(d2.o.a);
        return allServers;
    }

    @Override
    public final Object k(Object result) {
        // A failed result is rethrown before the stored servers are returned.
        CoroutineUtils.throwOnFailure(result);
        return this.servers;
    }
}
