package app.location;

import com.miderex.vpnmaster.location.model.AllServers2;

import e2.a.k0;

import app.ads.CoroutineUtils;

import app.datasource.ServerPrefs;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.location.LocationRepository$getLocalAllServers$3", f = "LocationRepository.kt", l = {}, m = "invokeSuspend")
public final class LocalAllServersLoader extends d2.s.r.a.h implements d2.v.a.p {
    public k0 scope;
    public final d2.v.b.q holder;
    public final String serverId;

    public LocalAllServersLoader(d2.v.b.q holder, String serverId, d2.s.g continuation) {
        super(2, continuation);
        this.holder = holder;
        this.serverId = serverId;
    }

    @Override
    public final d2.s.g<d2.o> c(Object value, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        // A fresh instance per call shares the same holder and string, so every run writes to the
        // same holder.a.
        LocalAllServersLoader localAllServersLoader = new LocalAllServersLoader(this.holder, this.serverId, completion);
        localAllServersLoader.scope = (k0) value;
        return (d2.s.g<d2.o>) (d2.s.g) localAllServersLoader;
    }

    @Override
    public final Object g(Object value, Object continuation) {
        d2.o unit = d2.o.a;
        d2.s.g completion = (d2.s.g) continuation;
        d2.v.b.j.e(completion, "completion");
        d2.v.b.q holder = this.holder;
        String json = this.serverId;
        completion.getContext();
        k0 coroutineScope = (k0) value;
        CoroutineUtils.throwOnFailure(unit);
        holder.a = (AllServers2) ServerPrefs.instance.getGson().c(json, new AllServersTypeToken().b);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        // A failed result is rethrown first, so holder.a is only written after a successful
        // resume.
        CoroutineUtils.throwOnFailure(result);
        // The serverId text itself is parsed as JSON. Whatever the parse yields replaces the
        // previous holder.a.
        this.holder.a = (AllServers2) ServerPrefs.instance.getGson().c(this.serverId, new AllServersTypeToken().b);
        return d2.o.a;
    }
}
