package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.db.payinfo.LogDao;
import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import d2.o;
import d2.s.g;
import d2.s.r.a.e;
import d2.s.r.a.h;
import d2.v.a.p;
import d2.v.b.j;
import e2.a.k0;

/**
 * Writes one "globalProxyChange" row per run. c copies the repository, flag and index into a new
 * instance and stores the given object as its scope before k runs.
 */
@e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logGlobalProxyChange$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class GlobalProxyChangeLogJob extends h implements p {
    public k0 scope;
    public final AnalysisRepository repository;
    public final boolean $enabled;
    public final int $proxyIndex;

    public GlobalProxyChangeLogJob(AnalysisRepository analysisRepository, boolean z, int i, g continuation) {
        super(2, continuation);
        this.repository = analysisRepository;
        this.$enabled = z;
        this.$proxyIndex = i;
    }

    @Override
    public final Object g(Object obj, Object continuation) {
        return ((GlobalProxyChangeLogJob) c(obj, (g) continuation)).k(o.a);
    }

    @Override
    public final g<o> c(Object obj, g<?> continuation) {
        j.e(continuation, "completion");
        GlobalProxyChangeLogJob job = new GlobalProxyChangeLogJob(this.repository, this.$enabled, this.$proxyIndex, continuation);
        job.scope = (k0) obj;
        return (g<o>) (g) job;
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        LogDao dao = AnalysisRepository.getDatabase(this.repository).logDao();
        AnalysisRepository analysisRepository = this.repository;
        d2.g[] pairArr = new d2.g[2];
        // The flag is stored inverted: enabled becomes 0 and disabled becomes 1, so readers of "g"
        // must not treat 1 as on.
        pairArr[0] = new d2.g("g", Integer.valueOf(this.$enabled ? 0 : 1));
        pairArr[1] = new d2.g("c", Integer.valueOf(this.$proxyIndex));
        dao.insert(new LogEntity("globalProxyChange", AnalysisRepository.toJson(analysisRepository, d2.p.h.v(pairArr))));
        return o.a;
    }
}
