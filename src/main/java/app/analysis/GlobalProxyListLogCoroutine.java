package app.analysis;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.datasource.db.payinfo.LogDao;

/**
 * Writes the proxy map as JSON into a local log row tagged globalProxyList.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logGlobalProxyList$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class GlobalProxyListLogCoroutine extends d2.s.r.a.h implements d2.v.a.p {

    public e2.a.k0 scope;
    public final AnalysisRepository repository;
    public final HashMap proxies;

    // Same body as k, run directly on this instance. Keep the two in step.
    @Override
    public final Object g(Object receiver, Object continuation) {
        d2.o unit = d2.o.a;
        d2.s.g completion = (d2.s.g) continuation;
        d2.v.b.j.e(completion, "completion");
        AnalysisRepository repository = this.repository;
        Map proxies = this.proxies;
        completion.getContext();
        e2.a.k0 coroutineScope = (e2.a.k0) receiver;
        CoroutineUtils.throwOnFailure(unit);
        Collection collection = new ArrayList<>(proxies.size());
        // Each entry is built from its key and value.toString(). A non-String key fails the cast,
        // and a null value throws. {"a"=1} yields one element from ["a","1"].
        for (Map.Entry entry : (Set<Map.Entry>) proxies.entrySet()) {
            collection.add(d2.p.h.a(new String[]{(String) entry.getKey(), entry.getValue().toString()}));
        }
        // HashMap iteration order is unspecified, so element order in the JSON can change between
        // runs.
        String json = ServerPrefs.instance.getGson().g(collection);
        LogDao logDao = AnalysisRepository.getDatabase(repository).logDao();
        d2.v.b.j.d(json, "json");
        logDao.insert(new LogEntity("globalProxyList", json));
        return unit;
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // The map is the caller's own reference as stored by the constructor. Entries the caller
        // changes before this runs show up in the row.
        Collection collection = new ArrayList<>(this.proxies.size());
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.proxies).entrySet()) {
            collection.add(d2.p.h.a(new String[]{(String) entry.getKey(), entry.getValue().toString()}));
        }
        String json = ServerPrefs.instance.getGson().g(collection);
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).logDao();
        d2.v.b.j.d(json, "json");
        logDao.insert(new LogEntity("globalProxyList", json));
        return d2.o.a;
    }

    public GlobalProxyListLogCoroutine(AnalysisRepository repository, HashMap proxies, d2.s.g completion) {
        super(2, completion);
        this.repository = repository;
        this.proxies = proxies;
    }

    // Fresh copy sharing repository and the same map, with the new completion and the receiver as
    // scope.
    @Override
    public final d2.s.g<d2.o> c(Object object, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        GlobalProxyListLogCoroutine globalProxyListLogCoroutine = new GlobalProxyListLogCoroutine(
                this.repository, this.proxies, completion);
        globalProxyListLogCoroutine.scope = (e2.a.k0) object;
        return (d2.s.g<d2.o>) (d2.s.g) globalProxyListLogCoroutine;
    }
}
